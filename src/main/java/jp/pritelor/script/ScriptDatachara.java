/*
 * Loads chara.csv once, in the constructor, into an in-memory list of records. Lookups run on that
 * list, either by list position or by a linear scan on the number column. Nothing changes the list
 * after loading, so size(), get() and both searches see the same records in file order.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatachara {
	//ファイル名
	final String targetfile = "chara.csv";
	
	public class DATA{
		public int number;
		public String name;
		public String info;
		public int size;
		public int shadow;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDatachara() {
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
			// Loading starts at entry 1, so entry 0 is never read; with getScriptCnt() of 4,
			// entries 1 to 3 give three records.
			DATA temp = new DATA();
			temp.number = sc.getInt(0);
			temp.name = sc.getString(1);
			temp.info = sc.getString(2);
			temp.size = sc.getInt(3);
			temp.shadow = sc.getInt(4);
			data.add(temp);
		}
	}
	
	public int size(){
		return data.size();
	}
	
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
