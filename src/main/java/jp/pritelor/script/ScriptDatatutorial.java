/*
 * Loads tutorial.csv into records of id, step, startcomment and endcomment, from columns 0 to 3 of
 * each loader entry after entry 0, and looks them up by position or by exact id.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatatutorial {
	//ファイル名
	private final String targetfile = "tutorial.csv";
	
	public class DATA{
		public String id;
		public int step;
		public String startcomment;
		public String endcomment;
	}
	
	private final Vector<DATA> data;
	
	
	public ScriptDatatutorial() {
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
			temp.step = sc.getInt(1);
			temp.startcomment = sc.getString(2);
			temp.endcomment = sc.getString(3);
			data.add(temp);
		}
	}
	
	public int size(){
		return data.size();
	}
	
	public DATA get(int n){
		return data.get(n);
	}
	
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
	
	/**
	 * Every record with an equal id is returned in file order, so an id on several rows yields all
	 * of them; an empty Vector means no match.
	 */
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
