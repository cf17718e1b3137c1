/*
 * Loads food.csv into records of twelve fields, taken from columns 0 to 11 of each loader entry
 * after entry 0, and serves them by position or by a linear scan on number.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatafood {
	//ファイル名
	final String targetfile = "food.csv";
	
	public class DATA{
		public int number;
		public String name;
		public String info;
		public int ex;
		public int price;
		public int time;
		public int level;
		public int onaka;
		public int max;
		public String mes1;
		public String mes2;
		public String mes3;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDatafood() {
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
			// Columns map one to one in order: 0 number, 1 name, 2 info, 3 ex, 4 price, 5 time, 6
			// level, 7 onaka, 8 max, and 9 to 11 mes1 to mes3. Adding or moving a column in the
			// file means changing these indexes.
			temp.number = sc.getInt(0);
			temp.name = sc.getString(1);
			temp.info = sc.getString(2);
			temp.ex = sc.getInt(3);
			temp.price = sc.getInt(4);
			temp.time = sc.getInt(5);
			temp.level = sc.getInt(6);
			temp.onaka = sc.getInt(7);
			temp.max = sc.getInt(8);
			temp.mes1 = sc.getString(9);
			temp.mes2 = sc.getString(10);
			temp.mes3 = sc.getString(11);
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
			// Returns the first record with this number in file order, or null when none match.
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
