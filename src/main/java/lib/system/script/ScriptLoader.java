package lib.system.script;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import lib.system.core.MyLogWriter;
import lib.system.entry.UtilWithConext;

/**
 * Reads a UTF-8 CSV file from the assets, one ScriptData a non-empty line, columns split at commas.
 */
public class ScriptLoader {
	private final ArrayList<ScriptData> _rows = new ArrayList<ScriptData>();

	public ScriptLoader(String filename) {
		try {
			InputStream is = UtilWithConext.loadFromAssets(filename, false);
			// A missing asset leaves zero rows.
			if (is == null) {
				return;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Drops a leading byte order mark so it does not become part of the first
					// cell.
					if (line.startsWith("\uFEFF")) {
						line = line.substring(1);
					}
					// Blank and whitespace-only lines are skipped, so row indices count only the
					// non-blank lines.
					if (line.trim().length() != 0) {
						// Limit -1 keeps trailing empty cells: "a,b," gives three columns, not
						// two.
						_rows.add(new ScriptData(line.split(",", -1)));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			MyLogWriter.expLog(e);
		}
	}

	public int getScriptCnt() {
		return _rows.size();
	}

	/**
	 * The row at index, or null past either end.
	 */
	public ScriptData getData(int index) {
		return (index >= 0 && index < _rows.size()) ? _rows.get(index) : null;
	}
}
