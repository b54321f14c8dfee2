/*
 * Dispatches incoming RMI calls to a WorkflowEngine. dispatch first settles on an operation index,
 * either taken as given or looked up from a per-method hash. It then reads any argument from the
 * call's input stream, releases that stream, invokes the matching server method and writes the
 * return value to the result stream. getOperations exposes the operation descriptors in the same
 * order that dispatch uses for its indices.
 */
package com.ibm.ccd.workflow.common;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * The Skeleton class for WorkflowEngine. This does the RMI serialization
 * so various objects can communicate across RMI.
 *
 */
public final class WorkflowEngine_Skel implements Skeleton {

    /**
     * The position of each descriptor must match its case number in dispatch, so reordering this
     * array would send calls to the wrong method.
     */
    private static final Operation[] operations = {
    new Operation("java.lang.String getSvcFullName()"),
    new Operation("java.lang.String getSvcStatus()"),
    new Operation("int getSvcType()"),
    new Operation("void heartBeat()"),
    new Operation("java.lang.String stopSvc(int)")};

    /**
     * Checked only when the caller passes a non-negative opnum; a mismatch throws
     * SkeletonMismatchException before any server method runs.
     */
    private static final long interfaceHash = 8948044304706477944L;

    /**
     * This is what the RMI Skeleton call needs to figure out which method to call
     * @see java.rmi.server.Skeleton.dispatch ( java.rmi.Remote obj, java.rmi.server.RemoteCall  call,
     * int opnum, long hash)
     */
    public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash) throws Exception {
        // A negative opnum means the caller named the method by hash instead of by index; each
        // known hash maps to an index from 0 to 4, and any other hash is rejected with
        // UnmarshalException.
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
            } else { throw new UnmarshalException("invalid method hash"); }
        }
        else { if (hash != interfaceHash) { throw new SkeletonMismatchException("interface hash mismatch"); } }

        // Throws ClassCastException if the remote object is not a WorkflowEngine.
        WorkflowEngine server = (WorkflowEngine) obj;
        switch (opnum)
        {

            case 0:
                /* invoke "String getSvcFullName()" */
                theCall.releaseInputStream();
                String svcType = server.getSvcFullName();
                try {
                    ObjectOutput procedureOutput = theCall.getResultStream(true);
                    procedureOutput.writeObject(svcType);
                } catch (IOException procedureThrows) {
                    throw new MarshalException("error marshalling return", procedureThrows);
                }
                break;

            case 1:
                /* invoke "String getSvcStatus()" */
                theCall.releaseInputStream();
                String status = server.getSvcStatus();
                try {
                    ObjectOutput procedureOutput = theCall.getResultStream(true);
                    procedureOutput.writeObject(status);
                } catch(IOException procedureThrows) {
                    throw new MarshalException("error marshalling return", procedureThrows);
                }
                break;

            case 2:
                /* invoke "int getSvcType()" */
                theCall.releaseInputStream();
                // The int result is written with writeInt rather than writeObject, so the caller
                // must read a primitive int.
                int svcType_ = server.getSvcType();
                try {
                    ObjectOutput procedureOutput = theCall.getResultStream(true);
                    procedureOutput.writeInt(svcType_);
                } catch (IOException procedureThrows) {
                    throw new MarshalException("error marshalling return", procedureThrows);
                }
                break;

            case 3:
                /* invoke "void heartBeat()" */
                theCall.releaseInputStream();
                // For this void method the result stream is still opened with the success flag, so
                // the caller gets a normal return that carries no value.
                server.heartBeat();
                try {
                    theCall.getResultStream(true);
                } catch (IOException procedureThrows) {
                    throw new MarshalException("error marshalling return", procedureThrows);
                }
                break;

            case 4:
                /* invoke "java.lang.String stopSvc(int)" */
                int force;
                // The force argument must be read before the input stream is released; the finally
                // block releases it even if reading fails, and any IOException is rethrown as
                // UnmarshalException.
                try {
                    ObjectInput procedureInput = theCall.getInputStream();
                    force = procedureInput.readInt();
                } catch (IOException procedureThrows) {
                    throw new UnmarshalException("error unmarshalling arguments", procedureThrows);
                } finally {
                    theCall.releaseInputStream();
                }
               String result = server.stopSvc(force);
                try {
                    ObjectOutput procedureOutput = theCall.getResultStream(true);
                    procedureOutput.writeObject(result);
                } catch (IOException procedureThrows) {
                  throw new MarshalException("error marshalling return", procedureThrows);
                }
                break;
            // Reached by a non-negative opnum above 4 that passed the interface hash check.
            default:
                throw new UnmarshalException("invalid method number");
        }
    }
    
    /**
     * Returns a shallow copy, so callers cannot reorder the shared array that the dispatch indices
     * rely on.
     */
    public Operation[] getOperations() { return operations.clone(); }
}
