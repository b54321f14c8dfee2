/*
 * Dispatches incoming RMI calls to an Admin object. It turns the call's operation number or method
 * hash into an index, reads the arguments from the call's input stream and releases that stream.
 * It then invokes the matching Admin method and writes the result to the result stream. The
 * positions in the operations array match the case numbers in dispatch, so index 0 is abortSvc and
 * index 6 is stopSvc.
 */
package com.ibm.ccd.admin.common;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class Admin_Skel implements Skeleton {

    /**
     * Listed in alphabetical order of method name; getOperations exposes these positions and
     * dispatch uses the same ones.
     */
    private static final Operation[] operations = {
	new Operation("com.ibm.ccd.admin.util.RemoteValue abortSvc(java.lang.String)"),
	new Operation("java.lang.String getSvcFullName()"),
	new Operation("java.lang.String getSvcStatus()"),
	new Operation("int getSvcType()"),
	new Operation("void heartBeat()"),
	new Operation("com.ibm.ccd.admin.util.RemoteValue startSvc(java.lang.String, java.lang.String)"),
	new Operation("java.lang.String stopSvc(int)")
    };
    
    /**
     * Compared against the hash sent with calls that give a non-negative operation number.
     */
    private static final long interfaceHash = -6042445623956075208L;

    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
	throws Exception
    {
	// A negative opnum means the caller names the method by its hash alone; each known hash maps
	// to one index, and any other hash is rejected.
	if (opnum < 0) {
	    if (hash == -7931749476383314496L) {
		opnum = 0;
	    } else if (hash == 6370588115186006811L) {
		opnum = 1;
	    } else if (hash == -4118975457993685009L) {
		opnum = 2;
	    } else if (hash == 7583552709494675988L) {
		opnum = 3;
	    } else if (hash == -532352307178427674L) {
		opnum = 4;
	    } else if (hash == -5356191921581038786L) {
		opnum = 5;
	    } else if (hash == -1456108963551397890L) {
		opnum = 6;
	    } else {
		throw new UnmarshalException("invalid method hash");
	    }
	} else {
	    // With an explicit opnum, the interface hash must match exactly, or the call is refused
	    // before any argument is read.
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}

	// The cast throws ClassCastException if the registered object is not an Admin.
	Admin server = (Admin) obj;
	switch (opnum) {
	case 0:
	{
	    java.lang.String $param_String_1;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Releasing in finally frees the input stream even when reading the argument fails, and
		// always before the server method runs.
		theCall.releaseInputStream();
	    }
	    // Exceptions thrown by abortSvc itself are not caught here and pass out of dispatch.
	    com.ibm.ccd.admin.util.RemoteValue $result = server.abortSvc($param_String_1);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 1:
	{
	    theCall.releaseInputStream();
	    java.lang.String $result = server.getSvcFullName();
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 2:
	{
	    theCall.releaseInputStream();
	    java.lang.String $result = server.getSvcStatus();
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 3:
	{
	    theCall.releaseInputStream();
	    int $result = server.getSvcType();
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		// The int result is written as a primitive with writeInt rather than as an object.
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 4:
	{
	    theCall.releaseInputStream();
	    server.heartBeat();
	    try {
		// heartBeat returns nothing, so the result stream is opened only to mark normal
		// completion, and nothing is written to it.
		ObjectOutput out = theCall.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 5:
	{
	    java.lang.String $param_String_1;
	    java.lang.String $param_String_2;
	    try {
		ObjectInput in = theCall.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
		$param_String_2 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    com.ibm.ccd.admin.util.RemoteValue $result = server.startSvc($param_String_1, $param_String_2);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 6:
	{
	    int $param_int_1;
	    try {
		// The int argument is read as a primitive straight from the input stream.
		$param_int_1 = theCall.getInputStream().readInt();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		theCall.releaseInputStream();
	    }
	    java.lang.String $result = server.stopSvc($param_int_1);
	    try {
		ObjectOutput out = theCall.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	default:
	    // An opnum above 6 is rejected here; the hash path can only produce 0 to 6.
	    throw new UnmarshalException("invalid method number");
	}
    }

    public Operation[] getOperations() {
	// Returns a copy so callers cannot alter the shared static table.
	return operations.clone();
    }

}
