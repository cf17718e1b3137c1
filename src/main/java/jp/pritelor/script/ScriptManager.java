/*
 * Builds all twelve tables when a ScriptManager is created: the field initializers run in
 * declaration order, and each one's constructor reads its own file. An exception from any table's
 * loading therefore propagates out of ScriptManager's constructor, and each new ScriptManager
 * reads all twelve files again.
 */
package jp.pritelor.script;

public class ScriptManager {

	//◆　キャラ番号
	public ScriptDatachara _chara = new ScriptDatachara();
	//◆　コミック
	public ScriptDatacomic _comic = new ScriptDatacomic();
	//◆　経験値
	public ScriptDataex _ex = new ScriptDataex();
	//◆　食べ物リスト
	public ScriptDatafood _food = new ScriptDatafood();
	//◆　レベルリスト
	public ScriptDatalevel _level = new ScriptDatalevel();
	//◆　メインサークルマッピング表
	public ScriptDatamain_comment _main_comment = new ScriptDatamain_comment();
	//◆　食べられる表
	public ScriptDatamove_eat _move_eat = new ScriptDatamove_eat();
	//◆　飾られること
	public ScriptDatamove_happy _move_happy = new ScriptDatamove_happy();
	//◆　お腹すいた
	public ScriptDatamove_hungry _move_hungry = new ScriptDatamove_hungry();
	//◆　洗われる
	public ScriptDatamove_wash _move_wash = new ScriptDatamove_wash();
	//◆　時間
	public ScriptDatatime _time = new ScriptDatatime();
	//◆　チュートリアル
	public ScriptDatatutorial _tutorial = new ScriptDatatutorial();

}
