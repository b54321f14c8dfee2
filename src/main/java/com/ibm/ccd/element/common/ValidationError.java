/*
 * Records one validation failure and renders it as a message: the context it arose in, an optional
 * error type, an optional entry node and an error text. toString picks a form by whether both type
 * and node are set and whether a context is given. A context yields localized resource messages,
 * while no context yields the raw type code and node name. The static helper filters a list of
 * these errors down to those tied to one entry node.
 */
package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;
import common.error.AustinException;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.Iterator;

public class ValidationError {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/ValidationError.java#1 $";
    private static final String cvsTagName = "$Name$";

    private AustinContext _ctx;
    private NodeValidationErrEnum _type;
    private EntryNode _node;
    private String _error;

    public ValidationError(AustinContext aContext, NodeValidationErrEnum aType, EntryNode aNode, String aError) {
        _ctx=aContext;
	_type=aType;
	_node=aNode;
	_error=aError;
    }

    public ValidationError(AustinContext aContext, NodeValidationErrEnum aType, EntryNode aNode) {
        this(aContext, aType,aNode,"");
    }

    public ValidationError(AustinContext aContext, NodeValidationErrEnum aType, String aError) {
        this(aContext, aType,null,aError);
    }
    
    public ValidationError(AustinContext aContext, String aError) {
        this(aContext, null,null,aError);
    }

    public AustinContext getContext() {
        return _ctx;
    }

    public NodeValidationErrEnum getType() {
        return _type;
    }

    /**
     * Needs a node; errors built with the type-and-text or text-only constructors have none.
     */
    public AttrValue getValue() {
        return _node.getValue();
    }

    public EntryNode getEntryNode() {
        return _node;
    }

    public String getError() {
      return _error;
    }

    public String toString() {
        return this.toString(_ctx);
    }

    public String toString(AustinContext aContext){
        StringBuffer result = new StringBuffer();
        // Both type and node must be set for the detailed form; with either missing, only the
        // generic prefix and the error text are written.
        if(null!=_type && null!=_node){
            // Starts from the node path and swaps in the display name when the lookup succeeds; an
            // AustinException keeps the path.
            String nodeName = _node.getPath();
            try{
                nodeName = _node.getNode().getEntryNodeDisplayName(aContext);
            }catch(AustinException ae){
            }
            if(aContext != null){
                result.append(aContext.getMessage(ResourceList.GENERIC_ERROR_MESSAGE).toString());
            }
            // Without a context, the message is built from the raw type, node name and error text.
            if(aContext == null){
                if(null == _error){
                    // Example: without a context, a type whose db code is X, node path /a and
                    // error text bad give "X /a : bad".
                    result.append(_type.db + " " + nodeName);
                }else{
                    result.append(_type.db + " " + nodeName + " : " + _error);
                }
            }else{
                if(null == _error){
                    // The third message argument is the error text prefixed with " : ", or empty
                    // when there is none, so the resource message decides where the text goes.
                    result.append(aContext.getMessage(ResourceList.ATTRIBUTE_INFO_VALIDATION_ERROR,new Object[]{_type.toString(aContext), nodeName, ""}).toString());
                }else{
                    result.append(aContext.getMessage(ResourceList.ATTRIBUTE_INFO_VALIDATION_ERROR,new Object[]{_type.toString(aContext),nodeName,(" : "+_error)}).toString());
                }
            }
        }else{
            // A null context gives an empty prefix, so the result is just the error text.
            result.append((aContext == null ? "" : aContext.getMessage(ResourceList.GENERIC_ERROR_MESSAGE).toString())+_error);
        }
        return result.toString();
    }

    // static method to retrieve all the validation errors for a given entry node
    public static ArrayList getValidationErrorsForEntry(ArrayList errors, EntryNode en) {
        ArrayList ves = new ArrayList();
        try {
            for(Iterator it=errors.iterator();it.hasNext();){
                ValidationError ve = (ValidationError) it.next();
                // Entries with no node never match, even when en is null.
                if(ve.getEntryNode()==null) {
                    continue;
                }
                // Compares by reference, so only errors holding this very EntryNode object match;
                // an equal but distinct node does not.
                if(en==ve.getEntryNode()){
                    ves.add(ve);
                }
            }
        }
        catch(Exception e) {
        }

        // Any exception during the scan, such as an element that is not a ValidationError, ends it
        // quietly, and the matches found before it are returned.
        return ves;
    }
}
