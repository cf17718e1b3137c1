/*
 * Loads main_comment.csv into records of three strings, id, mes and val, from columns 0 to 2 of
 * each loader entry after entry 0, and looks them up by position or by exact id.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatamain_comment {
	//ファイル名
	final String targetfile = "main_comment.csv";
	
	public class DATA{
		public String id;
		public String mes;
		public String val;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDatamain_comment() {
		//初期化
		data = new Vector<DATA>();
		
		//総データを読み込む
		ScriptLoader loader = new ScriptLoader(targetfile);
		//スクリプトの要素が何個存在するか取得
		int nmax = loader.getScriptCnt();
		//ファイルのデータ数だけ回して設定
		for(int i = 1;i<nmax;i++){
			//要素を一つ取得する
			ScriptData sc = loader.getData(i);
			DATA temp = new DATA();
			temp.id = sc.getString(0);
			temp.mes = sc.getString(1);
			temp.val = sc.getString(2);
			data.add(temp);
		}
	}
	
	public int size(){
		return data.size();
	}
	
	public DATA get(int n){
		return data.get(n);
	}
	
	/**
	 * The val parameter is the id to match and is unrelated to the record's val field. The first
	 * equal id in file order is returned, or null if none matches.
	 */
	public DATA search(String val){
		final int cnt = data.size();
		for(int i = 0;i<cnt;i++){
			DATA temp = data.get(i);
			if(temp.id.equals(val)){
				return temp;
			}
		}
		return null;
	}
	
	public Vector<DATA> searchVector(String val){
		Vector<DATA> ret = new Vector<DATA>();
		final int cnt = data.size();
		for(int i = 0;i<cnt;i++){
			DATA temp = data.get(i);
			if(temp.id.equals(val)){
				ret.add(temp);
			}
		}
		return ret;
	}
}
