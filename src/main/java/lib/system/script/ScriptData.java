package lib.system.script;

/**
 * One CSV row. A missing column reads as "" or 0, and a column that is not a number as 0.
 */
public class ScriptData {
	private final String[] _cols;

	ScriptData(String[] cols) {
		_cols = cols;
	}

	public String getString(int col) {
		// Cells are trimmed, so in "a, 12" column 1 reads "12" and getInt gives 12.
		return (col >= 0 && col < _cols.length) ? _cols[col].trim() : "";
	}

	public int getInt(int col) {
		try {
			return Integer.parseInt(getString(col));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
