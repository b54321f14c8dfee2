/*
 * Static helpers that turn page ids and document paths into URLs, HTML fragments and titles. Each
 * one uses the given AustinContext to look up a page's URL or title.
 */
package common.menu;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.net.URLEncoder;

public class Tools {
	
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/Tools.java#1 $";
	
	private static final String cvsTagName = "$Name:  $";
	
	public static String getURL(AustinContext context, int ident){

		return( context.getPageURL(ident) );
	}
	
	public static String getDocURL(AustinContext context, String path){
		
		// Escapes the path with entities, then URL-encodes it with the platform's default charset.
		// The result is appended as the docstore_selected_path query parameter of the
		// view-document page URL.
		return( context.getPageURL(ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT) + "?docstore_selected_path=" + 
		        URLEncoder.encode(StringUtils.escapeWithEntities(path)) );
	}
	
	public static String displayLink(AustinContext context, int ident){

		// Builds an anchor to the page's URL and shows the page title in bold black text.
		StringBuffer buffer = new StringBuffer("<a href='");
		buffer.append(context.getPageURL(ident));
		buffer.append("'><font color='#000000'><b>");
		buffer.append(context.getPageTitle(ident));
		buffer.append("</b></font></a>");
		return buffer.toString();
	}	
	
	public static String displayHrule(int ident){
		
		// Returns a fixed paragraph holding a 473 by 6 rule image, the same for every ident.
		return "<p><img src='/images/new_hrule.gif' width='473' height='6'></p>";
	}
    
    public static String displayTitle(AustinContext context,int ident){
        
        // Puts a fixed product prefix before the page title, as used in window titles.
        return "WebSphere Product Center - " + context.getPageTitle(ident);
    }        
}
