/*
 * Server-side RMI dispatcher for RemoteWebsphere: it maps each incoming call to one of five
 * operations, reads any argument from the call's input stream, invokes the method on the target
 * object and writes the result back. A call arrives either with a negative operation number and a
 * per-method hash, or with an index into operations plus an interface hash that must equal
 * interfaceHash. Only getSvcFullName, getSvcStatus, getSvcType, heartBeat and stopSvc can be
 * reached this way.
 */
package common.appsvr.current.admin;

public final class RemoteWebsphere_Skel implements java.rmi.server.Skeleton {

    /**
     * Order matters: an entry's index is the opnum that dispatch switches on.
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
	// A copy is returned so callers cannot change the shared table.
	return operations.clone();
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by hash; each hash below sets opnum to
	// the index of the matching entry in operations.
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
	    // Index-based calls are accepted only when the caller sends the same interface hash.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}

	RemoteWebsphere server = (RemoteWebsphere) obj;
	switch (opnum) {
	case 0:
	    {
		// There are no arguments, so the input stream is released before the method runs.
		call.releaseInputStream();
		// An exception thrown by the server method leaves dispatch unwrapped; only stream errors
		// become MarshalException.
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
		    // The int result is written as a primitive with writeInt, not as an object.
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
		    // heartBeat returns nothing, but a result stream is still opened to signal a normal
		    // return.
		    call.getResultStream(true);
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
		    // Released in finally so the stream is freed even when reading the int fails.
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
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
