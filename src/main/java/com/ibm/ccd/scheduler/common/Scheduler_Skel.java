/*
 * Routes incoming remote calls on a Scheduler object to the matching Scheduler method, reading any
 * int argument from the call's input stream and writing the return value to its result stream.
 * dispatch first settles the operation number, then casts the remote object to Scheduler, releases
 * the input stream before invoking the method, and marshals the result. getOperations hands out a
 * copy of the operation table.
 */
package com.ibm.ccd.scheduler.common;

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

public final class Scheduler_Skel implements Skeleton
{
  /**
   * Position in this array is the opnum used by the switch in dispatch, so reordering entries
   * would send calls to the wrong methods.
   */
  private static final Operation[] operations = new Operation[] {
    new Operation("com.ibm.ccd.scheduler.common.RunningInfo getRunningInfo()[]"),
    new Operation("com.ibm.ccd.scheduler.common.RunningInfoPlus getRunningInfoPlusByJobId(int)"),
    new Operation("java.lang.String getSvcFullName()"),
    new Operation("java.lang.String getSvcStatus()"),
    new Operation("int getSvcType()"),
    new Operation("void heartBeat()"),
    new Operation("java.lang.String stopSvc(int)")
  };
  /**
   * Same value as the literal that dispatch checks when the caller supplies a non-negative opnum.
   */
  private static final long interfaceHash = -1067436723403157690L;
  
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception
  {
    // A negative opnum means the caller named the method by its own hash; each known hash maps to
    // an index in operations, and an unknown one throws UnmarshalException, so a new method needs
    // both a branch here and an entry above.
    if (opnum < 0) {
      if (hash == 653436291925990855L) {
        opnum = 0;
      } else if (hash == 1169227588923954083L) {
        opnum = 1;
      } else if (hash == 6370588115186006811L) {
        opnum = 2;
      } else if (hash == -4118975457993685009L) {
        opnum = 3;
      } else if (hash == 7583552709494675988L) {
        opnum = 4;
      } else if (hash == -532352307178427674L) {
        opnum = 5;
      } else if (hash == -1456108963551397890L) {
        opnum = 6;
      } else {
        throw new UnmarshalException("invalid method hash");
      }
    }
    else
    {
      // A non-negative opnum is used as the index directly, but only when the caller's interface
      // hash matches.
      if (hash != -1067436723403157690L)
        throw new SkeletonMismatchException("interface hash mismatch");
    }
    Scheduler scheduler = (Scheduler)remote;
    switch (opnum)
    {
    case 0:
      // No arguments to read, so the input stream is released before the method runs.
      call.releaseInputStream();
      RunningInfo[] runningInfo = scheduler.getRunningInfo();
      try
      {
        // Passing true marks a normal return; the array goes out as one object, including any null
        // slots.
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(runningInfo);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 1:
      int jobId;
      try
      {
        ObjectInput in = call.getInputStream();
        jobId = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        // Runs whether or not readInt succeeds, so the input stream is released even when the
        // argument fails to unmarshal.
        call.releaseInputStream();
      }
      RunningInfoPlus runningInfoPlus = scheduler.getRunningInfoPlusByJobId(jobId);
      try
      {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(runningInfoPlus);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2:
      call.releaseInputStream();
      String svcFullName = scheduler.getSvcFullName();
      try
      {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(svcFullName);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3:
      call.releaseInputStream();
      String svcStatus = scheduler.getSvcStatus();
      try
      {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(svcStatus);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4:
      call.releaseInputStream();
      int svcType = scheduler.getSvcType();
      try
      {
        ObjectOutput out = call.getResultStream(true);
        // The int is written as a primitive, so the caller must read it with readInt rather than
        // readObject.
        out.writeInt(svcType);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 5:
      call.releaseInputStream();
      scheduler.heartBeat();
      try
      {
        // A void method still opens the result stream to signal success, but writes nothing to it.
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 6:
      int threadNum;
      try
      {
        ObjectInput in = call.getInputStream();
        threadNum = in.readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        call.releaseInputStream();
      }
      // Through stopSvc, -1 stops the whole scheduler and any other value is treated as a thread
      // number to kill.
      String message = scheduler.stopSvc(threadNum);
      try
      {
        ObjectOutput out = call.getResultStream(true);
        out.writeObject(message);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // Reached by a non-negative opnum above 6 whose interface hash matched.
    default:
      throw new UnmarshalException("invalid method number");
    }
  }
  
  public Operation[] getOperations()
  {
    try
    {
      // Returns a copy so callers cannot change the shared table.
      return operations.clone();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * The unchecked cast to T lets the original Throwable be thrown unchanged without being
   * declared; the RuntimeException return type only lets callers write throw sneakyThrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
