/*
 * Loads time.csv into records of nine fields, from columns 0 to 8 of each loader entry after entry
 * 0, and looks them up by position or by exact string id. The list and the file name are private,
 * so get, size and the two searches are the only ways to read the loaded records.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatatime {
	//ファイル名
	private final String targetfile = "time.csv";
	
	public class DATA{
		public String id;
		public int v5;
		public int v4;
		public int v3;
		public int v2;
		public int v1;
		public String val1;
		public int val2;
		public int val3;
	}
	
	
	private final Vector<DATA> data;
	
	
	public ScriptDatatime() {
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
			// Columns 1 to 5 fill v5 down to v1, in reverse name order. Column 6 is read as a
			// string into val1, and columns 7 and 8 as ints.
			temp.v5 = sc.getInt(1);
			temp.v4 = sc.getInt(2);
			temp.v3 = sc.getInt(3);
			temp.v2 = sc.getInt(4);
			temp.v1 = sc.getInt(5);
			temp.val1 = sc.getString(6);
			temp.val2 = sc.getInt(7);
			temp.val3 = sc.getInt(8);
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
