package common.selectBeans;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/** Display numbers for the select steps
 *
 *  static class
 */
public class ShowNumber  {
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " 
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " 
       + "Contract with IBM Corp.";
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/ShowNumber.java#1 $";

	private static final String cvsTagName = "$Name:  $";
	/**number defaults to light
	 *
	**/
	static public final boolean B_LIGHT = true;
	/** initNumbers
	 *  initialize the form for the numbers
	 *  @param which servlet (action for the form)
	 *  @param link back links passed in the form
	 *  @return the numbers
	 **/     
	static public String initNumbers(String which, String link) {
		// The link is put inside a double-quoted attribute without encoding, so it must not hold a
		// double quote. The empty "sequence" field is set by the links showNumber writes for
		// earlier steps.
		String numbers = 
		  "<form method=post name=select_step_form action='" + which + "' >"
		+ "<input type=hidden name=doit value=select_step>"
		+ "<input type=hidden name=back_links value=\""+link+"\">\n"
		+ "<input type=hidden name=sequence>"
		+ "</form>";
		return numbers;
	}
	/** showNumber
	 *  display an single number button with a seperator
	 *  @param ctx austin context
	 *  @param number seqence number
	 *  @param current current step number
	 *  @param pageIndex page used for the color scheme of the separator
	 *
	 **/
	static public String showNumber(
		AustinContext ctx,
		int            number, 
		int            current,
		int pageIndex) 
	{
		String txtNumber = "";


		// The current step shows its light image followed by the page separator; later steps show
		// the light image without a link.
		if (number == current) {
			txtNumber = "<table border=0 cellspacing=0 cellpadding=0>"
				+ "<tr><td><img border=0 src='"+
				 getNumberImgrSrc(ctx, number, 
				                                     B_LIGHT)
				+ ("'></td>")
				+ "<td>&nbsp;&nbsp;"+
                ctx.getGUIContext().getColorScheme(
                        ctx.getPageColorScheme(pageIndex)).getSeparatorImgTag(ctx)
                +"</td></tr>"
				+ "</table>\n";
		}
		else if (number > current) {
			txtNumber ="<img border=0 src='"
				+ getNumberImgrSrc(ctx, number, B_LIGHT)
				+ "'>";
		}
		else {
		    // earlier steps link back to their page
            txtNumber = "<a href='' onclick='document.select_step_form.sequence.value="
				+ number 
				+ "; document.select_step_form.submit(); return false'><img border=0 src='"
				+ getNumberImgrSrc(ctx, number, false)
				+ "'></a>";
		}
		return txtNumber;
	}
	
	/**static
	 *  get the sequence
	 *  @param def default startvalue
	 *  @return the sequence
	 **/
	static public int getSequence(int def, HttpServletRequest req) {
   		// A missing or unreadable sequence falls back to def.
   		int sequence = StringUtils.checkInt(req.getParameter("sequence"), def);
   		return sequence;
	}
	
	/**getNumberImgrSrc
	 *  sets the right source for the image
	 *  @param number sequence number
	 *  @param light is the it light
	 *  @return the value to put in the src tag of an img.
	 **/
	static public String getNumberImgrSrc(AustinContext ctx, int number, boolean light) {
		String txtNumberImgrSrc = "";
		// Only 1 to 13 have images; any other number gives an empty src.
		switch ((number)) {
			case 1 : 	
				txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_1_LIGHT)
							  	    :       ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_1_DARK);
				break;
			case 2 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_2_LIGHT)
							 :                      ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_2_DARK);
				break;
			case 3 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_3_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_3_DARK);
				break;
			case 4 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_4_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_4_DARK);
				break;
			case 5 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_5_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_5_DARK);
				break;
			case 6 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_6_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_6_DARK);
				break;
			case 7 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_7_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_7_DARK);
				break;
			case 8 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_8_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_8_DARK);
				break;
			case 9 : txtNumberImgrSrc = (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_9_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_9_DARK);
				break;
    
            case 10: txtNumberImgrSrc =
                        (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_10_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_10_DARK);
		        break;
		        
            case 11: txtNumberImgrSrc =
                        (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_11_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_11_DARK);
		        break;
		        
            case 12: txtNumberImgrSrc =
                        (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_12_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_12_DARK);
		        break;
		        
            case 13: txtNumberImgrSrc =
                        (light)?	ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_13_LIGHT)
							  :                     ctx.getImageSrc(ResourceList.COMMON_IMAGE_NUMBER_13_DARK);
		        break;		        
			default   : txtNumberImgrSrc = "";
		}

		return(txtNumberImgrSrc);
   	}
}
