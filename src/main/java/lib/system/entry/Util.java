/*
 * Null-tolerant teardown helpers: each single-object overload calls destroy() on one drawing,
 * text, number, texture-loader, message or screen-part object. Each array overload passes every
 * element through the matching single-object overload, so a null array and null slots are skipped
 * rather than thrown on.
 */
package lib.system.entry;

import jp.brironor.parts.Mes;
import jp.brironor.parts.MyNumber;

import lib.screen.ScreenParts;
import lib.system.Texture.E2dButton;
import lib.system.Texture.E2dCharcter;
import lib.system.Texture.TexturePackageLoader;
import lib.system.core.MessagePacket;

public class Util {

	/**
	 * A null target is ignored, so callers can pass fields that were never created or were already
	 * cleared.
	 */
	public static void remove(E2dCharcter target) {
		if (target != null) {
			target.destroy();
		}
	}

	/**
	 * Elements are destroyed in index order, and the array itself is not changed, so its slots
	 * still hold the destroyed objects afterwards.
	 */
	public static void remove(E2dCharcter target[]) {
		if (target != null) {

			for (E2dCharcter element : target) {
				remove(element);
			}
		}
	}

	public static void remove(E2dButton target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(E2dButton target[]) {
		if (target != null) {
			for (E2dButton element : target) {
				remove(element);
			}
		}
	}

	public static void remove(Mes target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(Mes target[]) {
		if (target != null) {
			for (Mes element : target) {
				remove(element);
			}
		}
	}

	public static void remove(MyNumber target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(MyNumber target[]) {
		if (target != null) {
			for (MyNumber element : target) {
				remove(element);
			}
		}
	}

	public static void remove(TexturePackageLoader target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(TexturePackageLoader target[]) {
		if (target != null) {
			for (TexturePackageLoader element : target) {
				remove(element);
			}
		}
	}

	public static void remove(MessagePacket target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(MessagePacket target[]) {
		if (target != null) {
			for (MessagePacket element : target) {
				remove(element);
			}
		}
	}

	public static void remove(ScreenParts target) {
		if (target != null) {
			target.destroy();
		}
	}

	public static void remove(ScreenParts target[]) {
		if (target != null) {
			for (ScreenParts element : target) {
				remove(element);
			}
		}
	}
}
