/*
 * Command-line tool that requests every non-layout page of the context, one at a time, from a
 * server given as the first argument. It collects the pages, checks the argument, then opens each
 * page URL and prints whether the fetch worked.
 */
package common.menu;

import common.context.AustinContext;
import common.locale.AustinLayoutPage;
import common.locale.AustinPage;
import common.locale.ResourceList;

import java.net.URL;
import java.util.Vector;

public class RequestAll {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/RequestAll.java#1 $";

	private static final String cvsTagName = "$Name$";

	public static void main(String[] args) {

		Vector usedpages = new Vector(ResourceList.LAST_PAGE);
		AustinContext ac;
		AustinPage page;

		ac = new AustinContext();

		// Page ids run from 0 up to LAST_PAGE - 1, and layout pages are left out.
		for (int i = 0; i < ResourceList.LAST_PAGE; i++) {

			page = ac.getPage(i);

			if ( !(page instanceof AustinLayoutPage))
				usedpages.addElement(ac.getPage(i));
		}

		String mainURL = "";
		// The argument is checked only after all pages are collected, so a missing argument still
		// builds the full list before exiting with status 1.
		if (args.length > 0)
			mainURL = "http://" + args[0];
		else {
			System.out.println(
				"Usage: java RequestAll <webserver address> (ex: java RequestAll \"10.20.1.56:9100\"");
			System.exit(1);
		}
		// Walks the list backwards, so pages are requested from the highest id to the lowest.
		for (int x = usedpages.size() - 1; x >= 0; x--) {
			page = (AustinPage) usedpages.elementAt(x);
			System.out.print("Caching " + mainURL + page.getURL() + "...");
			try {
				URL url = new URL(mainURL + page.getURL());
				// The fetched content is discarded, and a failure is printed without stopping the
				// loop.
				url.getContent();
				System.out.println("done");
			} catch (Exception e) {
				System.out.print("failed ");
				System.out.println("[" + e.toString() + "]");
			}
		}

		System.exit(0);
	}
}
