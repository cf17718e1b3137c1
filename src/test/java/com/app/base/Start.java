package com.app.base;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the game in its host, Robolectric, and plays a touch script (README). Not part
 * of the test run. Properties: script ("tap X Y; drag X1 Y1 X2 Y2; wait MS", game coordinates),
 * boot (ms to run before the script, default 8000), save (a SharedPreferences XML to start from,
 * written back at the end).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Game log lines go to stdout, so a run can be followed as it plays.
		ShadowLog.stream = System.out;
		String save = System.getProperty("save", "");
		File saveFile = save.isEmpty() ? null : new File(save);
		// A save path that does not exist yet starts a fresh game, and the save is still written
		// there at the end.
		GameHost host = GameHost.start(saveFile != null && saveFile.exists() ? saveFile : null);
		host.run(Long.parseLong(System.getProperty("boot", "8000")));
		// An empty script splits into one empty step, whose word falls to default and does
		// nothing.
		for (String step : System.getProperty("script", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			System.out.println("script: " + step.trim());
			switch (w[0]) {
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "wait":
				host.run(Long.parseLong(w[1]));
				break;
			default:
				break;
			}
		}
		// finish first: the save is written on pause, so the copy has to come after it.
		host.finish();
		if (saveFile != null) {
			Files.copy(GameHost.savedData().toPath(), saveFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.out.println("saved: " + saveFile);
		}
	}
}
