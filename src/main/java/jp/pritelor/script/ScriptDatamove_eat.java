/*
 * Loads move_eat.csv into records of two ints, number and anim, from columns 0 and 1 of each
 * loader entry after entry 0, and looks them up by position or by number.
 */
package jp.pritelor.script;

import java.util.Vector;

import lib.system.script.ScriptData;
import lib.system.script.ScriptLoader;

public class ScriptDatamove_eat {
	//ファイル名
	final String targetfile = "move_eat.csv";
	
	public class DATA{
		public int number;
		public int anim;
	}
	
	final Vector<DATA> data;
	
	
	public ScriptDatamove_eat() {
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
			temp.number = sc.getInt(0);
			temp.anim = sc.getInt(1);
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
	 * Several records may share a number; this returns only the earliest in file order, or null,
	 * while searchVector returns them all.
	 */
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
