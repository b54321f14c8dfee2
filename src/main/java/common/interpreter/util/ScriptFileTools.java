package common.interpreter.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;
import common.util.TmpFileWriter;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScriptFileTools {

  //--------------------------------------------------------------------------- Internal constants
  //---------------------------------------------------------------------------

  public final static String copyright = "Licensed Material - " 
    + "Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Examplesoft.";

  //---------------------------------------------------------------------------
  public static final String FILENAME = "$name";
  //--------------------------------------------------------------------------- newScriptFile()
  //---------------------------------------------------------------------------
  public static Writer newScriptFile( HashMap context, String vname)
  throws AustinException {
      return newScriptFile( context, vname, vname);
  }


  public static Writer newScriptFile( HashMap context, String vname, String docname)
  throws AustinException {
      return newScriptFile( context, vname, docname, null,
      		StringUtils.checkString( (String) context.get( ScriptContextEnum.CHARSET_ENUM.db),
                                             Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE));
  }

  //---------------------------------------------------------------------------
  public static Writer newScriptFile( HashMap context, String vname, String docname, String contentType)
  throws AustinException {
      return newScriptFile( context, vname, docname, contentType,
      		StringUtils.checkString( (String) context.get( ScriptContextEnum.CHARSET_ENUM.db),
                                             Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE));
  }

	// Returns a Writer to a new temporary file, encoded with the given charset.
  public static Writer newScriptFile( HashMap context, String vname, String docname, String contentType,
  																		String charSet)
  throws AustinException {

    TmpFileWriter tfw = null;
    try {
      tfw = new TmpFileWriter( charSet);
    }
    catch( Exception e) {
      throw new AustinException( e);
    }

    // Without a variable name the writer is registered under its own temporary file name.
    if( vname == null) vname = tfw.getName();
    if( docname == null) docname = vname;

    // The outs map, keyed by writer, holds each file's attributes: the document name under
    // FILENAME and optionally its content type.
    HashMap outs = (HashMap)context.get( ScriptContextEnum.OUTS_ENUM.db);  //Map<TmpFileWriter, Map<String, Object>>
    if( outs == null) context.put( ScriptContextEnum.OUTS_ENUM.db, outs = new HashMap());

    HashMap f = (HashMap)outs.get( tfw);                    //Map<String, Object>
    if( f == null) outs.put( tfw, f = new HashMap());

    f.put( FILENAME, docname);

    // Add the content type associated with the file
    if( contentType != null) {
    	f.put( DocAttrsEnum.CONTENT_TYPE_ENUM.db, contentType);
    }

    // The writer is also stored in the script context under vname so scripts can reach it by that
    // name.
    context.put( vname, tfw);  //GLOBAL

    return tfw;
  } // newScriptFile


  //--------------------------------------------------------------------------- deleteScriptFile()
  //---------------------------------------------------------------------------
  
  public static void deleteScriptFile( HashMap context, TmpFileWriter writer)
  throws AustinException {
  	
  	try {
      HashMap outs = (HashMap)context.get( ScriptContextEnum.OUTS_ENUM.db);
      HashMap f = (HashMap)outs.get( writer);
      // The context entry removed is the one that holds this writer.
      String vname = contextName( context, null != f ? (String)f.get(FILENAME) : null, writer);     
      writer.flush();
      writer.close();
      writer.delete();
  	  outs.remove( writer);
  	  context.remove( vname);  	  
  	} catch (Exception e) {
  		throw new AustinException("Unable to delete script file", e);
  	}  	  
  }
  

  //--------------------------------------------------------------------------- saveFileToDocStore()
  //---------------------------------------------------------------------------
  public static IDoc saveFileToDocStore( AustinContext context, HashMap scriptContext, String baseName,
                                         String vname)
  throws AustinException {
  	return saveFileToDocStore(context, scriptContext, baseName, vname, null, context.getSecurityContext().getDefaultObjectGroupId());
  }


  //--------------------------------------------------------------------------- saveFileToDocStore()
  //---------------------------------------------------------------------------
  /**
   * Allow user to specify the object group id.
   * @param context The execution context
   * @param scriptContext The script context
   * @param baseName The base node within the document store to place the document
   * @param vname The ID of the temporary file.
   * @param objectGroupId The Object Group ID.
   * @return The created document within the docstore
   * @throws AustinException if an unrecoverable error occured
   */
  public static IDoc saveFileToDocStore( AustinContext context, HashMap scriptContext, String baseName,
                                         String vname, int objectGroupId)
  throws AustinException {
  	return saveFileToDocStore(context, scriptContext, baseName, vname, null, objectGroupId);
  }
  

  //--------------------------------------------------------------------------- saveFileToDocStore()
  //---------------------------------------------------------------------------
  /**
   * See saveFileToDocStore(AustinContext context, HashMap scriptContext, String baseName,
                                         String vname, String docname, int objectGroupId).
   * This is the same but with default object group ID. 
   * @param context The execution context
   * @param scriptContext The script context
   * @param baseName The base node within the document store to place the document
   * @param vname The ID of the temporary file.
   * @param docname The name of the file within the docstore
   * @return The created document within the docstore
   * @throws AustinException if an unrecoverable error occured
   */
  protected static IDoc saveFileToDocStore( AustinContext context, HashMap scriptContext, String baseName,
                                         String vname, String docname)
  throws AustinException {
  	return saveFileToDocStore(context, scriptContext, baseName, vname, docname, context.getSecurityContext().getDefaultObjectGroupId());
  }

  //--------------------------------------------------------------------------- saveFileToDocStore()
  //---------------------------------------------------------------------------
  /**
   * Save a script file to the docstore by passing in the file name, the associated identifier in
   * the DocStore, as well as the desired location to store the document within the docstore. 
   * 
   * @param context The execution context
   * @param scriptContext The script context
   * @param baseName The base node within the document store to place the document
   * @param vname The ID of the temporary file.
   * @param docname The name of the file within the docstore
   * @param objectGroupId The Object Group ID.
   * @return The created document within the docstore
   * @throws AustinException if an unrecoverable error occured 
   */
  protected static IDoc saveFileToDocStore( AustinContext context, HashMap scriptContext, String baseName,
																					String vname, String docname, int objectGroupId) throws AustinException {

    if (docname == null) {
    	docname = vname;
    }
    
    HashMap outs = (HashMap)scriptContext.get( ScriptContextEnum.OUTS_ENUM.db);      //Map<TmpFileWriter, Map<String, Object>>
    // Files are matched by their stored document name, not by the variable name they were
    // registered under; if none matches a path-not-found error is raised. outs must already exist
    // in the context.
    Object[] files = outs.keySet().toArray();
    
    for (int i=0; i < files.length; i++) {
      TmpFileWriter tfw = (TmpFileWriter)files[i];
      
      // Get object attributes, annotated by Charset and content Type.
      HashMap f = (HashMap)outs.get(tfw);            
      if (vname.equals( (String)f.get( FILENAME))) {
      	
      	// The document path is baseName followed by docname, with no separator added.
      	return saveFileToDocStore(context, scriptContext, baseName + docname, tfw, vname, f, objectGroupId);        	
      } // if
      
    } // for
   	throw new AustinException( context.getMessage( ResourceList.DOCSTORE_ERROR_PATH_NOT_FOUND, null));
  }

  //--------------------------------------------------------------------------- saveFileToDocStore()
  //---------------------------------------------------------------------------
	/**
	 * @param context The execution context
	 * @param scriptContext The script context
	 * @param docName The path of the document in the DocStore
	 * @param tfw The TempFile
	 * @param vname The ID of the temp file
	 * @param attrs The arrtibutes assosiated with the doc
	 * @return The DocStore document
	 * @throws AustinException if an error occured
	 */
	public static IDoc saveFileToDocStore(AustinContext context, HashMap scriptContext, String docName,
			TmpFileWriter tfw, String vname, HashMap attrs) throws AustinException {
		return saveFileToDocStore(context, scriptContext, docName, tfw, vname, attrs, context.getSecurityContext().getDefaultObjectGroupId());
	}

/**
 * Save a script file to the DocStore allowing object group id to
 * be passed in as an argument.
 * @param context The execution context
 * @param scriptContext The script context
 * @param docName The path of the document in the DocStore
 * @param tfw The TempFile
 * @param vname The ID of the temp file
 * @param attrs The arrtibutes assosiated with the doc
 * @param objectGroupId The Object Group ID
 * @return The DocStore document
 * @throws AustinException if an error occurred
 */
	public static synchronized IDoc saveFileToDocStore( AustinContext context, HashMap scriptContext, String docName,
			TmpFileWriter tfw, String vname, HashMap attrs, int objectGroupId) throws AustinException {

		// Synchronized across all callers. The writer is closed before the upload so all content
		// is on disk, and the charset attribute records the encoding actually used to write it.
		try {
			tfw.flush();
			tfw.close();

			IDoc doc;	
			doc = context.getDocStoreMgr().create( docName, false, objectGroupId);
			
			attrs.put(DocAttrsEnum.CHARSET_ENUM.db, tfw.getEncoding());
			doc.setAttributes( attrs);
			
			context.getDocStoreMgr().upload( tfw.getPath(), docName);
			// Once uploaded, the temporary file is deleted and dropped from outs and the script
			// context, so each file can be saved only once.
			tfw.delete();
			((HashMap)scriptContext.get( ScriptContextEnum.OUTS_ENUM.db)).remove( tfw);
			scriptContext.remove( vname); // GLOBAL

			return doc;
    }
    catch( Exception e) {
      throw new AustinException( e);
    }
	}

  //--------------------------------------------------------------------------- saveFilesToDocStore()
  //---------------------------------------------------------------------------
  
  public static IDoc[] saveFilesToDocStore( AustinContext context, HashMap scriptContext, String basePath)
  throws AustinException {
  	return saveFilesToDocStore(context, scriptContext, basePath, context.getSecurityContext().getDefaultObjectGroupId());
  }
  
  public static IDoc[] saveFilesToDocStore( AustinContext context, HashMap scriptContext, String basePath, int Id)
  throws AustinException {

    ArrayList list = new ArrayList();
    if( scriptContext.get( ScriptContextEnum.OUTS_ENUM.db) != null) {
      HashMap outs = (HashMap)scriptContext.get( ScriptContextEnum.OUTS_ENUM.db);      //Map<TmpFileWriter, Map<String, Object>>
      // Keys are copied to an array first because each save removes its writer from outs during
      // the loop.
      Object[] files = outs.keySet().toArray();

      for( int i=0; i < files.length; i++) {
        TmpFileWriter tfw = (TmpFileWriter)files[i];
      
        // Get it's attributes from map
        HashMap f = (HashMap)outs.get( tfw);
        String vname = (String)f.get( FILENAME);

        // Each file is stored at basePath followed by its document name. The first failure stops
        // the loop, leaving the files already saved removed from outs.
        list.add( saveFileToDocStore( context, scriptContext, basePath + vname, tfw, contextName( scriptContext, vname, tfw), f, Id));
      } // for

    }

    IDoc[] newIDocs = new IDoc[list.size()];
    for( int i = 0; i < list.size(); i++) {
      newIDocs[i] = (IDoc)list.get( i);
    }
    return newIDocs;

  } // saveFilesToDocStore

  // Returns the name under which the given writer is stored in the context, the given name first,
  // or null.
  private static String contextName( HashMap context, String name, Object writer) {
    if( name != null && context.get( name) == writer) return name;
    for( Iterator it = context.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry)it.next();
      if( e.getValue() == writer && e.getKey() instanceof String) return (String)e.getKey();
    }
    return null;
  }


  //---------------------------------------------------------------------------

} // class
