/*
 * Loads comic.csv into a list of records and looks them up by position or by number; each record
 * is built from columns 0 to 2 of one loader entry, as number, name and level.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatacomic {
	//ファイル名
	final String targetfile = "comic.csv";
	
	public class DATA{
		public int number;
		public String name;
		public int level;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDatacomic() {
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
			// The loop skips entry 0, so the list holds getScriptCnt() minus one records when that
			// count is positive, and none otherwise.
			DATA temp = new DATA();
			temp.number = sc.getInt(0);
			temp.name = sc.getString(1);
			temp.level = sc.getInt(2);
			data.add(temp);
		}
	}
	
	public int size(){
		return data.size();
	}
	
	/**
	 * n indexes the record list, not the file, so record 0 came from entry 1; an out-of-range n
	 * throws.
	 */
	public DATA get(int n){
		return data.get(n);
	}
	
	public DATA search(int val){
		final int cnt = data.size();
		for(int i = 0;i<cnt;i++){
			DATA temp = data.get(i);
			if(temp.number == val){
				return temp;
			}
		}
		return null;
	}
	
	public Vector<DATA> searchVector(int val){
		Vector<DATA> ret = new Vector<DATA>();
		final int cnt = data.size();
		for(int i = 0;i<cnt;i++){
			DATA temp = data.get(i);
			if(temp.number == val){
				ret.add(temp);
			}
		}
		return ret;
	}
}
