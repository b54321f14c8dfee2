/*
 * Serves incoming RMI calls for an EventProcessor. It turns each call's operation number or method
 * hash into one of five operations, reads any argument, invokes the matching server method and
 * writes the result back.
 */
package common.event;

public final class EventProcessor_Skel implements java.rmi.server.Skeleton {                                                    
    /**
     * The array position of each entry is the op number that dispatch switches on, so the order
     * must match the cases below.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("java.lang.String getSvcFullName()"),
	new java.rmi.server.Operation("java.lang.String getSvcStatus()"),
	new java.rmi.server.Operation("int getSvcType()"),
	new java.rmi.server.Operation("void heartBeat()"),
	new java.rmi.server.Operation("java.lang.String stopSvc(int)")
    };
    
    private static final long interfaceHash = 8948044304706477944L;
    
    public java.rmi.server.Operation[] getOperations() {
	// A clone is returned so callers cannot reorder the shared table.
	return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote remote, java.rmi.server.RemoteCall call, int op, long hash)                                                    
	throws java.lang.Exception 
    {
	// A negative op means the caller named the method by its per-method hash, which is mapped to
	// its index here; an unknown hash is rejected before any server method runs.
	if (op < 0) {
	    if (hash == 6370588115186006811L) {
		op = 0;
	    } else if (hash == -4118975457993685009L) {
		op = 1;
	    } else if (hash == 7583552709494675988L) {
		op = 2;
	    } else if (hash == -532352307178427674L) {
		op = 3;
	    } else if (hash == -1456108963551397890L) {
		op = 4;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // A non-negative op is used as the index directly, but only when the caller's interface
	    // hash matches this one.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	EventProcessor server = (EventProcessor) remote;
	switch (op) {
	case 0: // getSvcFullName()
	    {
		// None of these methods takes arguments, so the input stream is released before the server
		// is invoked.
		call.releaseInputStream();
		java.lang.String $result = server.getSvcFullName();
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	    
	case 1: // getSvcStatus()
	    {
		call.releaseInputStream();
		java.lang.String $result = server.getSvcStatus();
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }

	case 2: // getSvcType()
	    {
		call.releaseInputStream();
		int $result = server.getSvcType();
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		    out.writeInt($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }

	case 3: // heartBeat()
	    {
		call.releaseInputStream();
		// The method returns nothing, so the result stream is opened with nothing written, which
		// still sends the caller a normal reply.
		server.heartBeat();
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }	            

	case 4: // stopSvc(int)
	    {
		int $param_int_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_int_1 = in.readInt();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", ex);
		} finally {
		    // The input is released whether or not the int was read, so a failed read does not
		    // leave the stream held.
		    call.releaseInputStream();
		}
		java.lang.String $result = server.stopSvc($param_int_1);
		try {
		    java.io.ObjectOutput out =
			call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	    
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
