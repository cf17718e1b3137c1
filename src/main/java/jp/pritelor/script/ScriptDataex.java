/*
 * Loads ex.csv into records of a string id and an int ex, read from columns 0 and 1 of each loader
 * entry after entry 0, and looks them up by position or by id.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDataex {
	//ファイル名
	final String targetfile = "ex.csv";
	
	public class DATA{
		public String id;
		public int ex;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDataex() {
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
			temp.ex = sc.getInt(1);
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
			// Matching uses String.equals on the stored id, so it is exact and case-sensitive. The
			// first match wins, and a later duplicate id is reached only through searchVector.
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
