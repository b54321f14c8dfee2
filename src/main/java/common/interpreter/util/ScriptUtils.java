package common.interpreter.util;

import com.ibm.ccd.content.common.ItemMergeSet;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Useful methods for scripts and their debugging capabilities.
 */
public class ScriptUtils {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/util/ScriptUtils.java#1 $";
	private static final String cvsTagName = "$Name$";

    /**
     * Retrieve the contents of the doc specified by wsParamsDocPath 
     * Put it into the passed in Hashmap as per the intputSpecId specified in the doc
     * 
     * so basically attributes look like inputspecname_attributekey = value
     * (e.g. External_CSGD_SalePricePlusShipping_myprice1 = 4.99 )
     * 
     * we'll basically create Map after stripping out inputspecname (so
     * above would become myprice1 = 4.99 inside the Map ) this Map will 
     * then be put back into the passed in Map params under the key
     * ScriptContextEnum.INPUTS_ENUM
     */

    public static void readParamsDoc(AustinContext ctxt,
            String wsParamsDocPath,
            HashMap params) throws AustinException {

        // null is a perfectly acceptable value =
        // means there are no parameters...
        if ((null == wsParamsDocPath)
                || ("".equals(wsParamsDocPath))) {
            // A null or empty path leaves params untouched; no inputs entry is added.
            return;
        }

        IDoc paramsDoc = ctxt.getDocStoreMgr().get(wsParamsDocPath, false);
		
		// A path that resolves to no document is ignored silently, as is a document whose spec id
		// attribute is missing or not numeric.
		if (null != paramsDoc) {

            // checkInt falls back to SPEC_ID_DEFAULT_VALUE, which doubles as the "no input spec"
            // marker.
            int specid = StringUtils.checkInt(
                    paramsDoc.getAttribute(
                            DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db),
                    Checks.SPEC_ID_DEFAULT_VALUE);
			
            if (specid != Checks.SPEC_ID_DEFAULT_VALUE) { // there are upload parameters 

                
                String specname = ctxt.getCatalogMgr().getSpecNameById(specid);

                HashMap everythingElseHm = paramsDoc.getAttributes();

                // iterate through everything 
                // and for each key written by this spec_name 
                // extract part after the spec name and add to new hashmap
                HashMap inputsForScript = new HashMap(); 
                for (Iterator itr = everythingElseHm.keySet().iterator();
                        itr.hasNext() ; ) {
                
                    String origkey = (String)itr.next();
                    String newkey = null;
                    
                    // The key must begin with the spec name. A spec whose name is itself a prefix
                    // of another spec's name will also pick up that other spec's keys.
                    if (origkey.indexOf(specname) == 0) {// starts with specname
                    
                        // Skips the spec name plus one separator character. For spec "Sale" and
                        // key "Sale_price", the new key is "price". A key equal to the spec name
                        // exactly would throw StringIndexOutOfBoundsException here.
                        newkey = origkey.substring(
                            1 + specname.length());//drop the specname_
                        // The cast assumes every matching attribute value is a String; any other
                        // type throws ClassCastException.
                        inputsForScript.put(newkey,
                            (String)everythingElseHm.get(origkey));
                
                    }
                }
            
                // Replaces any inputs map already stored in params under this key.
                params.put(ScriptContextEnum.INPUTS_ENUM.db,inputsForScript);
            }

        }
                
                
    }
    
    /**
     * Get the <code>Script</code> object for a given script path in the
     * data store.
     * 
     * @param ctxt AustinContext 
     * @param docPath the doc from which to construct the Script.
     * @return the <code>Script</code> built from the doc.
     */
    public static Script getScript(AustinContext ctxt, String docPath) throws AustinException {
        String perfName = "ScriptUtils::getScript"; 
        // The begin and end calls are not in a finally block, so an exception from loading or
        // parsing leaves the iteration unclosed in the perf log.
        ctxt.getPerfLog().beginIteration(perfName);
        IDoc doc = ctxt.getDocStoreMgr().get(docPath);
        // Only the exact string "true" marks the script as JSP-like; any other value or a missing
        // attribute means false.
        boolean isJsplike = "true".equals(doc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(ctxt)));
        Script script = Script.getScript(ctxt, doc.getContentReader(false), isJsplike);
        ctxt.getPerfLog().endIteration(perfName);
        return script;
    }

    /**
     * Command-line driver for readParamsDoc, using args such as -op=readParamsDoc
     * -params_doc_path=x -company_code=y.
     */
    public static void main(String[] args) {

        if (args.length < 1  || "--help".equals(args[0])) {
            // printUsage exits the JVM, so parsing never runs after a help request.
            printUsage(0);
        }

        HashMap hmArgs = TestUtils.parseInputParameters(args);

        String sCompanyCode = 
            StringUtils.checkString((String)hmArgs.get("company_code"), "trigo");
        String sParamsDocPath = (String)hmArgs.get("params_doc_path");
        String op = (String)hmArgs.get("op");

        AustinContext ctxt = new AustinContext();

		// A company id is set before switching to the effective company by code, since that lookup
		// runs under the security context.
		ctxt.getSecurityContext().setCompanyId(1);
        ctxt.getDBContext().useTransaction();

        try {
        
            if (!ctxt.getSecurityContext().setEffCmpUsingCode(sCompanyCode)) {
                System.err.println("--- Unknown company code <" + 
                        sCompanyCode + ">");
                // This return still passes through the finally block, which cleans up and exits
                // with status 0.
                return;
            }
            
            if ("readParamsDoc".equals(op)) {
                
                HashMap hmContext = new HashMap();
                
                System.out.println("sParamsDocPath is [" + sParamsDocPath + "]");
				ScriptUtils.readParamsDoc(ctxt, sParamsDocPath, hmContext);
                System.out.println("hmContext is [" + hmContext + "]");
            }
            // The commit happens only if every earlier step succeeded. On an exception the work is
            // not committed, and the exit status is still 0.
            ctxt.getDBContext().commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ctxt.getDBContext().cleanUp();
            System.exit(0);
        }

    }

    /**
     * Converts a Set to a HashMap using indexed Strings as keys. 
     * Note: This method should be used carefully.
     * @param hs the Set
     * @return the HashMap
     */
    public static HashMap buildHashMapFromSet(Set hs)
    {
        // Keys are "0", "1", … in iteration order, which for a Set depends on its implementation.
        // A null input yields an empty map, never null.
        HashMap hm = new HashMap();
        if (null != hs)
        {
            int i = 0;
            for (Iterator j = hs.iterator(); j.hasNext(); i++)
            {
                hm.put(i+"", j.next());
            }
			return hm;
        }
		return hm;
    }

    /**
     * Converts a <code>Collection</code> to a <code>HashMap</code> using indexed <code>Strings</code> as keys.
     * Note: This method should be avoided unless needed.
     * @param   c   A <code>Collection</code>.
     * @return  The <code>HashMap</code>.
     */
    public static HashMap buildHashMapFromCollection(Collection c) {
        HashMap hm = new HashMap();
        if (null != c) {
            int i = 0;
            for (Iterator j = c.iterator(); j.hasNext(); i++) {
                hm.put(i+"", j.next());
            }
			return hm;
        }
		return hm;
    }
    
    /**
     * Converts an <code>ArrayList</code> to a <code>HashMap</code> using indexed <code>Strings</code> as keys.
     * Note: This method should be avoided unless needed.
     * @param   csArray   An <code>ArrayList</code>.
     * @return  The <code>HashMap</code>.
     */
    public static HashMap buildHashMapFromArray(ArrayList csArray) {
        HashMap hm = new HashMap();
        if (null != csArray) {
            for(int i = 0; i < csArray.size(); i++) {
                hm.put(i+"", csArray.get(i));
            }
			return hm;
        }
		return hm;
    }

    /**
     * Converts an <code>Object[]</code> to a <code>HashMap</code> using indexed <code>Strings</code> as keys.
     * Note: This method should be avoided unless needed.
     * @param   csArray   An <code>Object[]</code>.
     * @return  The <code>HashMap</code>.
     */
    public static HashMap buildHashMapFromArray(Object[] csArray) {
        HashMap hm = new HashMap();
        if (null != csArray) {

            for(int i = 0; i < csArray.length; i++) {
                hm.put(i+"", csArray[i]);
            }
			return hm;
        }
		return hm;
    }

    /**
     * Converts a <code>HashMap</code> to an <code>Object[]</code>.
     * @param   hm   A <code>HashMap</code>.
     * @return  The <code>Object[]</code>.
     */
    public static Object[] buildArrayFromHashMap(HashMap hm) 
	{
        // Expects keys "0".."size-1" as produced by the buildHashMapFrom* methods. Missing indices
        // become null slots, and other keys are ignored while still counting toward the size. A
        // null input returns null, unlike the list and set builders.
        Object[] result = null;
        if (null != hm) 
		{
            result = new Object[hm.size()];
            for(int i = 0; i < result.length; i++)
            {
                result[i] = hm.get(i+"");
            }
			return result;
        }
		return result;
	}

    /**
     * Converts a <code>HashMap</code> to an <code>ArrayList</code>.
     * @param   hm   A <code>HashMap</code>.
     * @return  The <code>ArrayList/code>.
     */
    public static ArrayList buildArrayListFromHashMap(HashMap hm) 
	{
        // Same index-key contract as buildArrayFromHashMap, but a null input gives an empty list.
        ArrayList result = new ArrayList();
        if (null != hm)
        {
			int size = hm.size();
            for (int i=0; i<size; i++)
            {
                result.add(hm.get(i+""));
            }
			return result;
        }
		return result;
	}

    /**
     * Converts a <code>HashMap</code> to a <code>HashSet</code>.
     * @param   hm   A <code>HashMap</code>.
     * @return  The <code>HashSet</code>.
     */
    public static HashSet buildHashSetFromHashMap(HashMap hm) 
	{
        // Ignores the keys entirely, and duplicate values collapse into one element.
        HashSet result = new HashSet();
        if (null != hm) {
            Iterator it = hm.values().iterator();
            while (it.hasNext())
            {
                result.add(it.next());
            }
			return result;
        }
		return result;
	}

    /**
     * Converts an <code>Object[]</code> to an <code>ArrayList</code> in the same order.
     * Note: This method should be avoided unless needed.
     * @param   csArray   An <code>Object[]</code>.
     * @return  The <code>ArrayList</code>.
     */
    public static ArrayList buildArrayListFromArray(Object[] csArray) {
        ArrayList result = new ArrayList();
        if (null != csArray) {
            for(int i = 0; i < csArray.length; i++) {
                result.add(csArray[i]);
            }
        }
        return result;
    }

	/**
	 * Build a list of strings from a hashmap
	 * @param hm The hashmap 
	 * @return The list of strings
	 */
	public static ArrayList buildStringArrayListFromHashMap(HashMap hm) {
		ArrayList sl = new ArrayList();
		if (hm != null) {
			for (int i=0; i<hm.size(); i++)
				sl.add("" + hm.get(i + ""));
		}
		return sl;
	}

    /**
     * Converts an Integer or Double to a Double.
     * @param obj1 the value to convert
     * @return the value as a Double
     */
    public static Double getDouble(Object obj1) throws AustinException {
        // Only Integer and Double are accepted. Long, Float and null all throw, and null's message
        // reads 'null'.
        if (obj1 instanceof Integer) {
            return new Double(((Integer)obj1).intValue());
        } else if (obj1 instanceof Double) {
            return (Double)obj1;
        } else {
            throw new AustinException("Invalid object type: '" 
                    + obj1 + "' can not be converted to a double");
        }
    }
    
    /**
     * Writes a header into buffer, then returns an autoflushing writer that appends every
     * character to that same buffer. Close and flush do nothing, so the buffer stays usable
     * afterwards.
     */
    public static PrintWriter getPrintWriter(final StringBuffer buffer, String msg, String path) {
        buffer.append("\n\n Script output for " + msg + " <b>[" + path + "]</b> \n");
        buffer.append("----------------------------------------------------------\n");
        return new  PrintWriter(new Writer() {

            public void close() throws IOException {
            }

            public void flush() throws IOException {
            }

            public void write(char[] cbuf) throws IOException {
                write(cbuf,0,cbuf.length); 
            }

            public void write(char[] cbuf,int off,int len) 
                    throws IOException {
             
                // Copying stops at len characters or at the end of cbuf, whichever comes first. An
                // oversized len is therefore truncated rather than throwing.
                for (int i=off; i < cbuf.length && i-off < len; i++) { 
                    char ch = cbuf[i];
                    buffer.append(ch);
                }
                
            }
            
            }, true);
    }
    
    /**
     * Get the value as a string of a class member/field given the
     * class name and member name.
     * 
     * @param className
     * @param memberName
     * @return value as a string of the class member
     * @throws Exception
     */
    public static String getStringValueForClassMember(String className, String memberName) throws Exception {
        // Names ending in "_ENUM" are resolved as generated enum constants and return their db
        // value instead of toString.
        if (memberName.endsWith("_ENUM")) {
            return getEnumFromStringName(className, memberName).db;
        }
        Class c = Class.forName(className);
        Field f = c.getField(memberName);
        // The class object is passed as the receiver, so only static fields work. An instance
        // field throws an exception.
        return f.get(c) + "";
    }
    
    /**
     * Get an enum class object from its string name for its class name.
     * 
     * @param className
     * @param memberName
     * @return
     * @throws Exception
     */
    public static common.enum_.Enum getEnumFromStringName(String className, String memberName) throws Exception {
        String fullClassName = className;
        // A bare class name gets the generated enum package prefixed. A name already carrying the
        // prefix is used as is.
        if (!className.startsWith("common.enum_.gen.")) {
            fullClassName = "common.enum_.gen." + fullClassName; 
        }
        Class c = Class.forName(fullClassName);
        Field f = c.getField(memberName);
        return (common.enum_.Enum)f.get(c);
    }
    
    /**
     * Determine if we are being run in aggrgeation
     *  
     * @return true if this class is running under aggregation.
     */
	public static boolean isInAggregation(Map params) {
		// The cast throws if something other than an ItemMergeSet is stored under this key.
		ItemMergeSet itemMergeSet = (ItemMergeSet)params.get(ScriptContextEnum.ITEM_MERGE_SET_ENUM.db);
		// Aggregation requires both a merge set and a catalog on that set; either one missing
		// means false.
		if (null != itemMergeSet) {
			if (null != itemMergeSet.getCatalog()) {
				return true;
			}
		}
		return false;
	}
    
	public static void printUsage(int ret_value) {
		
		System.out.println("Usage:\n"
			   + "-op=readParamsDoc "
			   + "-params_doc_path=xxx "
			   + "-company_code=yyy\n"
			   + "--help");

			// Always terminates the JVM with the given status.
			System.exit(ret_value);
	}
    
}
