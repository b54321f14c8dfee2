/*
 * Runs as a thread that copies a stream line by line to standard output, swapping a leading
 * message key for its localized text. For each line, run asks isMessage whether it begins with a
 * known key; isMessage fills the shared msg pair as a side effect, and run prints and clears it.
 * Lines whose key lookup fails are echoed unchanged.
 */
package common.db;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Echoes the output of a DB script to stdout, replacing message keys
 * (ending in "_SH") with the localized message.
 */
class ScriptInStreamBuffer extends Thread {
	AustinContext ctx;

	Logger logger;

	InputStream is;

	String type;

	/**
	 * Locale is taken once, when the object is built, and used for every message looked up.
	 */
	Locale loc = Locale.getDefault();

	ScriptInStreamBuffer(AustinContext ctx, Logger logger,
			InputStream is, String type) {
		this.ctx = ctx;
		this.logger = logger;
		this.is = is;
		this.type = type;
	}

	final String ENDMSG = "_SH";

	/**
	 * Slot 0 holds the localized message and slot 1 the trailing text; isMessage writes both
	 * before returning true, and run reads them.
	 */
	String[] msg = new String[2];

	public void run() {
		try {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;

			while ((line = br.readLine()) != null) {
				if (isMessage(line)) {
					// When nothing follows the key, slot 1 is empty and the line ends with a
					// single space.
					System.out.println(msg[0] + " " + msg[1]);
					msg[0] = "";
					msg[1] = "";
				} else {
					System.out.println(line);
				}

			}
		} catch (IOException ioe) {
			logger.error(ioe.getMessage(), ioe);
		}
	}

	private boolean isMessage(String s) {

		int id;
		s = s.trim();

		if (!(s.length() > 0))
			return false;

		if (!(s.indexOf(ENDMSG) >= 0))
			return false;

		// Key runs up to and including the first "_SH", so "FOO_SH 42" gives key "FOO_SH" and
		// remainder "42".
		String messageKey = s.substring(0, s.indexOf(ENDMSG) + ENDMSG.length());

		try {
			id = ResourceList.getId(messageKey);
		} catch (RuntimeException e) {
			// An unknown key makes the line print as it is, not as a message.
			return false;
		}

		msg[0] = ctx.getMessageByIdAndLocale(id, loc);

		if (s.equals(messageKey) || (s.length() <= messageKey.length())) {
			msg[1] = "";
		} else {
			msg[1] = s.substring(s.indexOf(ENDMSG) + ENDMSG.length()).trim();
		}

		return true;
	}
}
