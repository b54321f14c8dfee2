/*
 * Receives remote calls for a QueueService object and runs the requested method on it. dispatch
 * turns the caller's method hash, or its operation number, into a case; reads any argument from
 * the call's input stream; releases that stream; invokes the server; and writes the return value
 * to the result stream. The operations table and the switch cases share one numbering, 0 to 4.
 */
package com.ibm.ccd.connectivity.common;

public final class QueueService_Skel implements java.rmi.server.Skeleton {

    /**
     * Index n here describes the method that case n in dispatch runs, so the two must stay in the
     * same order.
     */
    private static final java.rmi.server.Operation[] operations = {
        new java.rmi.server.Operation("java.lang.String getSvcFullName()"), 
        new java.rmi.server.Operation("java.lang.String getSvcStatus()"), 
        new java.rmi.server.Operation("int getSvcType()"), 
        new java.rmi.server.Operation("void heartBeat()"), 
        new java.rmi.server.Operation("java.lang.String stopSvc(int)")
    };
    
    /**
     * Only checked when the caller sends a non-negative operation number. dispatch compares
     * against the same literal, not this field.
     */
    private static final long interfaceHash = 8948044304706477944L;

    public java.rmi.server.Operation[] getOperations() {
        // A copy is returned, so a caller that changes the array leaves the shared static table
        // unchanged.
        return operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its method hash, and each known hash
	// is mapped to an index. An unknown hash fails with UnmarshalException. A non-negative opnum
	// is used as the index itself, but only when hash equals the interface hash.
	if (opnum < 0) {
	    if (hash == 6370588115186006811L) {
		opnum = 0;
	    } else if (hash == -4118975457993685009L) {
		opnum = 1;
	    } else if (hash == 7583552709494675988L) {
		opnum = 2;
	    } else if (hash == -532352307178427674L) {
		opnum = 3;
	    } else if (hash == -1456108963551397890L) {
		opnum = 4;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != 8948044304706477944L)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	QueueService server = (QueueService) obj;
	switch (opnum) {
	case 0:
	{

	    // This method takes no arguments, so the input stream is released before the server runs.
	    call.releaseInputStream();
	    java.lang.String $result = server.getSvcFullName();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 1:
	{

	    call.releaseInputStream();
	    java.lang.String $result = server.getSvcStatus();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 2:
	{

	    call.releaseInputStream();
	    int $result = server.getSvcType();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// The int result goes out with writeInt, not as an object.
		out.writeInt($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 3:
	{

	    call.releaseInputStream();
	    server.heartBeat();
	    try {
		// For the void heartBeat the result stream is still opened as a normal return, but nothing
		// is written to it.
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	case 4:
	{

	    int $param_int_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_int_1 = in.readInt();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// The stream is released whether or not reading the int succeeded, and before stopSvc
		// runs.
		call.releaseInputStream();
	    }
	    java.lang.String $result = server.stopSvc($param_int_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    break;
	}

	default:
	    // Reached when a non-negative opnum above 4 has passed the interface hash check.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
