/*
 * Forwards the calls of IRemoteScheduler and IRemoteSvc to a remote object over Java RMI, through
 * the RemoteRef held in the inherited ref field. The static initializer decides once per class
 * load whether RemoteRef offers the reflective invoke(Remote, Method, Object[], long). When it
 * does, each method makes one call with its cached Method and boxed arguments. Otherwise each
 * method opens a RemoteCall by its index into operations, writes its arguments, invokes, reads the
 * result and releases the call with done. Shared state is static and written only during class
 * initialization, so every instance takes the same path, and each method passes runtime and remote
 * exceptions through unchanged while wrapping other checked ones in UnexpectedException.
 */
package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.admin.interfaces.IRemoteScheduler;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;

import common.error.AustinException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class Scheduler_Stub extends RemoteStub implements IRemoteScheduler, IRemoteSvc, Remote {
    /**
     * Class objects cached by the static initializer; each is loaded on first need and reused by
     * later lookups in the same block, so the repeated null checks below load nothing after the
     * first.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class remoteSchedulerClass;
    static Class remoteSvcClass;
    /**
     * True only when RemoteRef has the four-argument invoke and every interface Method lookup
     * below succeeded; it selects the path in every method.
     */
    private static boolean useNewInvoke;
    /**
     * Resolved from the interfaces in the static initializer and read only on the useNewInvoke
     * path; some may stay null when that path is off.
     */
    private static Method getRunningInfoMethod;
    private static Method getRunningInfoPlusByJobIdMethod;
    private static Method getSvcFullNameMethod;
    private static Method getSvcStatusMethod;
    private static Method getSvcTypeMethod;
    private static Method heartBeatMethod;
    private static Method stopSvcMethod;
    /**
     * Passed with an operation index to newCall on the fallback path, alongside the operations
     * table.
     */
    private static final long interfaceHash = -1067436723403157690L;

    private static final long serialVersionUID = 2L;

    /**
     * Order matters: each method passes its own fixed index to newCall, 0 for getRunningInfo
     * through 6 for stopSvc, so inserting or reordering an entry here shifts every call after it.
     */
    private static final Operation[] operations = {
        new Operation("com.ibm.ccd.scheduler.common.RunningInfo getRunningInfo()[]"), 
        new Operation("com.ibm.ccd.scheduler.common.RunningInfoPlus getRunningInfoPlusByJobId(int)"), 
        new Operation("java.lang.String getSvcFullName()"), 
        new Operation("java.lang.String getSvcStatus()"), 
        new Operation("int getSvcType()"), 
        new Operation("void heartBeat()"), 
        new Operation("java.lang.String stopSvc(int)")
    };
    
    static {
	try
	{
	    // If the class is missing, loadClass throws an Error that this block's catch does not
	    // handle, so class initialization fails.
	    Class class1 = remoteRefClass; if (class1 == null) { class1 = loadClass("java.rmi.server.RemoteRef"); remoteRefClass = class1; }
	    Class aclass[] = new Class[4]; Class class2 = remoteClass; if (class2 == null) { class2 = loadClass("java.rmi.Remote"); remoteClass = class2; } aclass[0] = class2; Class class3 = methodClass; if (class3 == null) { class3 = loadClass("java.lang.reflect.Method"); methodClass = class3; } aclass[1] = class3; Class class4 = objectArrayClass; if (class4 == null) { class4 = loadClass("[Ljava.lang.Object;"); objectArrayClass = class4; } aclass[2] = class4; Class class5 = Long.TYPE; aclass[3] = class5;
	    // Probes for invoke(Remote, Method, Object[], long); a NoSuchMethodException jumps to the
	    // catch and leaves the fallback path selected.
	    class1.getMethod("invoke", aclass);
	    // Set before the interface lookups, so a later lookup failure still reaches the catch,
	    // which resets it to false.
	    useNewInvoke = true;

	    Class myclass1 = remoteSchedulerClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteScheduler"); remoteSchedulerClass = myclass1; }
	    getRunningInfoMethod = myclass1.getMethod("getRunningInfo", new Class[]{});
	    
	    myclass1 = remoteSchedulerClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteScheduler"); remoteSchedulerClass = myclass1; }
	    getRunningInfoPlusByJobIdMethod = myclass1.getMethod("getRunningInfoPlusByJobId", new Class[]{int.class});
	    
	    myclass1 = remoteSvcClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteSvc"); remoteSvcClass = myclass1; }
	    getSvcFullNameMethod = myclass1.getMethod("getSvcFullName", new Class[]{});
	    myclass1 = remoteSvcClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteSvc"); remoteSvcClass = myclass1; }
	    getSvcStatusMethod = myclass1.getMethod("getSvcStatus", new Class[]{});
	    myclass1 = remoteSvcClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteSvc"); remoteSvcClass = myclass1; }
	    getSvcTypeMethod = myclass1.getMethod("getSvcType", new Class[]{});
	    myclass1 = remoteSvcClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteSvc"); remoteSvcClass = myclass1; }
	    heartBeatMethod = myclass1.getMethod("heartBeat", new Class[]{});
	    myclass1 = remoteSvcClass; if (myclass1 == null) { myclass1 = loadClass("com.ibm.ccd.admin.interfaces.IRemoteSvc"); remoteSvcClass = myclass1; }
	    stopSvcMethod = myclass1.getMethod("stopSvc", new Class[]{int.class});
	}
	catch(NoSuchMethodException e)
	{
	    // Any NoSuchMethodException in the block lands here, whether from the RemoteRef probe or
	    // from a missing interface method; Method fields not yet assigned remain null, and they
	    // are read only while this flag is true.
	    useNewInvoke = false;
	}
    }

    public Scheduler_Stub()
    {
    }

    /**
     * Stores remoteref as the inherited ref that every method below calls through.
     */
    public Scheduler_Stub(RemoteRef remoteref)
    {
        super(remoteref);
    }
    
    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
     * unchecked Error, so callers in the static initializer need no checked handler.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public RunningInfo[] getRunningInfo() throws RemoteException {
	try{
	    if (useNewInvoke) {
		// No arguments, so null is passed for the argument array; the long literal is the
		// per-method value this invoke signature takes, paired with getRunningInfoMethod.
		Object obj = ref.invoke(this, getRunningInfoMethod, null, 653436291925990855L);
		return ((RunningInfo[])obj);
	    } else {
		// Index 0 selects the getRunningInfo entry of operations.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		ref.invoke(call);
		RunningInfo[] ret;
		try {
		    ObjectInput in = call.getInputStream();
		    Object obj = in.readObject();
		    // A reply of another type fails this cast with ClassCastException, which the
		    // RuntimeException clause passes on unchanged.
		    ret = (RunningInfo[]) obj;
		} catch (IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // Runs whether reading succeeded or failed, so the call is released once invoked.
		    ref.done(call);
		}
		return ret;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Reached only by checked exceptions outside the RemoteException hierarchy, such as those
	    // ref.invoke declares through Exception; wrapping keeps the method's throws clause at
	    // RemoteException.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }


    public RunningInfoPlus getRunningInfoPlusByJobId(int i) throws RemoteException {
        try{
            if(useNewInvoke){
                // The int argument is boxed into an Integer for the reflective call; for example
                // 42 travels as Object[]{Integer 42}.
                Object obj = ref.invoke(this, getRunningInfoPlusByJobIdMethod,
                                        new Object[] {
                                            new Integer(i)
                                        },
                                        1169227588923954083L);
    
                return((RunningInfoPlus)obj);
            }else{
                // Index 1 selects getRunningInfoPlusByJobId(int) in operations.
                RemoteCall remotecall = ref.newCall(this, operations, 1, interfaceHash);
                try{
                    ObjectOutput objectoutput = remotecall.getOutputStream();
                    // The argument is written as a raw int before ref.invoke, which sends the
                    // call, so it must come first; a write failure surfaces as MarshalException, a
                    // RemoteException.
                    objectoutput.writeInt(i);
                }
                catch(IOException ioexception)
                {
                    throw new MarshalException("error marshalling arguments", ioexception);
                }
                ref.invoke(remotecall);
                RunningInfoPlus runninginfoplus;
                try
                {
                    ObjectInput objectinput = remotecall.getInputStream();
                    Object obj1 = objectinput.readObject();
                    runninginfoplus = (RunningInfoPlus)obj1;
                }
                catch(IOException ioexception1)
                {
                    throw new UnmarshalException("error unmarshalling return", ioexception1);
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                    throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
                }
                finally
                {
                    ref.done(remotecall);
                }
    
                return runninginfoplus;
            }
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public String getSvcFullName() throws RemoteException{
        try{
            if (useNewInvoke) {
                // Same reflective path as getRunningInfo, with no arguments and a String result.
                Object obj = ref.invoke(this, 
                                        getSvcFullNameMethod, null,
                                        6370588115186006811L);
                return((String)obj);
            }

            // Reached only when useNewInvoke is false, since the branch above returns; index 2 is
            // getSvcFullName.
            RemoteCall remotecall = ref.newCall(this, operations,2, interfaceHash);
            ref.invoke(remotecall);
            String s;
            try{
                ObjectInput objectinput = remotecall.getInputStream();
                Object obj1 = objectinput.readObject();
                s = (String)obj1;
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                ref.done(remotecall);
            }
    
            return s;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public  String getSvcStatus() throws RemoteException {
        try{
            if (useNewInvoke) {
                Object obj = ref.invoke(this, getSvcStatusMethod,
                        null,
                        -4118975457993685009L);

                return((String)obj);
            }

            // Index 3 is getSvcStatus; the reply is read as an object and cast to String.
            RemoteCall remotecall = ref.newCall(this, operations,3, interfaceHash);
            ref.invoke(remotecall);

            String s;
        
            try{
                ObjectInput objectinput = remotecall.getInputStream();
                Object obj1 = objectinput.readObject();
                s = (String)obj1;
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                ref.done(remotecall);
            }
            return s;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public int getSvcType() throws RemoteException
    {
        try{
            if(useNewInvoke){
                Object obj = ref.invoke(this, getSvcTypeMethod, null, 7583552709494675988L);
                // The reflective path returns the int boxed, so it is unboxed here; a reply of
                // Integer 3 yields 3.
                return ((Integer)obj).intValue();
            }
            RemoteCall remotecall = ref.newCall(this, operations, 4, interfaceHash);
            ref.invoke(remotecall);
            int i;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The fallback path reads a primitive int directly, so unlike the object-returning
                // methods there is no ClassNotFoundException to handle.
                i = objectinput.readInt();
                
            }
            catch(IOException ioexception)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception);
            }
            finally
            {
                ref.done(remotecall);
            }

            return i;
        }
        catch(RuntimeException runtimeexception)
        {
                    throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public  void heartBeat() throws AustinException, RemoteException{
        try{
            if(useNewInvoke){
                // No result is expected, so the return value of invoke is ignored.
                ref.invoke(this, heartBeatMethod, null, -532352307178427674L);
            }else{
                // Index 5 is heartBeat; with no arguments and no return value the call is opened,
                // invoked and released without touching its streams.
                RemoteCall remotecall = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(remotecall);
                ref.done(remotecall);
            }
            
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }


    public  String stopSvc(int i) throws RemoteException {
        try{
            if(useNewInvoke){
                // Same boxing as getRunningInfoPlusByJobId, with a String result.
                Object obj = ref.invoke(this, stopSvcMethod, new Object[]{new Integer(i)}, -1456108963551397890L);
                return((String)obj);
            }
            // Index 6 is stopSvc(int); the argument is written before invoke and the String reply
            // is read after.
            RemoteCall remotecall = ref.newCall(this, operations, 6, interfaceHash);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);

            String s;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                Object obj1 = objectinput.readObject();
                s = (String)obj1;
            }
            catch(IOException ioexception1)
            {
                throw new UnmarshalException("error unmarshalling return", ioexception1);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new UnmarshalException("error unmarshalling return", classnotfoundexception);
            }
            finally
            {
                // Releases the call even when reading the reply throws.
                ref.done(remotecall);
            }
            return s;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

}
