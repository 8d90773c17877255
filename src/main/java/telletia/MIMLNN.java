package telletia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps one MCR instance; every object adds itself to sInstances on creation and stays there until
 * dispose() or disposeAllInstances() removes it.
 */
public class MIMLNN extends MWComponentInstance<MIMLNN>
    implements Serializable
{


    /**
     * Objects of this class not yet disposed; guarded by the class lock, which dispose() and
     * disposeAllInstances() also take.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

 
 
    /**
     * Takes at most 4 inputs, one fewer than run_train; both signatures return at most 2 outputs.
     */
    private static final MWFunctionSignature sMIMLNN_run_testSignature =
        new MWFunctionSignature(/* max outputs = */ 2, 
                                /* has varargout = */ false, 
                                /* function name = */ "MIMLNN_run_test", 
                                /* max inputs = */ 4,
                                /* has varargin = */ false);
    /**
     * Allows at most 5 inputs and 2 outputs, with no varargin or varargout.
     */
    private static final MWFunctionSignature sMIMLNN_run_trainSignature =
        new MWFunctionSignature(/* max outputs = */ 2, 
                                /* has varargout = */ false, 
                                /* function name = */ "MIMLNN_run_train", 
                                /* max inputs = */ 5,
                                /* has varargin = */ false);



    /**
     * Creates an instance bound to the given MCR.
     * 
     * @param mcr  MCR instance to use for calls
     * @throws MWException
     */
    private MIMLNN(MWMCR mcr) throws MWException
    {
        // Registration runs only after the superclass constructor returns, so a constructor that
        // throws leaves nothing in sInstances.
        super(mcr);
        // add this to the set of open instances so we can dispose 
        // if the user does not do so explicitly
        synchronized(MIMLNN.class) {
            sInstances.add(this);
        }
    }


    /**
     * Constructor: use this object to call methods of the component
     * 
     */
    public MIMLNN() throws MWException
    {
        // Every public constructor asks the factory for a new MCR, so no two objects share one.
        this(TelletiaMCRFactory.newInstance());
    }


    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves as both the CTF source and the extract location.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path));
    }

    /**
     * Constructor: use this object to call methods of the component; specify
     * where the CTF should be extracted to
     * @param pathToCTF  path used as CTF source and extract location
     */
    public MIMLNN(String pathToCTF) throws MWException
    {
        // The options carry a CTF source, so the factory keeps it instead of the class-loader
        // default.
        this(TelletiaMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }


    /**
     * Constructor: use this object to call methods of the component,
     * specifying customizations
     * @param options MWComponentOptions
     */
    public MIMLNN(MWComponentOptions options) throws MWException
    {
        // If options has no CTF source, the factory fills one in on a copy and leaves the caller's
        // object unchanged.
        this(TelletiaMCRFactory.newInstance(options));
    }

    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        try {
            // Removal sits in finally so the instance leaves sInstances even if the native dispose
            // throws.
            super.dispose();
        } finally {
            synchronized(MIMLNN.class) {
                sInstances.remove(this);
            }
        }
    }

    /** Invoke the main method of the library */
    public static void main(String[] args)
    {
        try {
            MWMCR mcr = TelletiaMCRFactory.newInstance();
            // Always runs run_test, never run_train. If runMain throws, the MCR is not disposed;
            // the error is printed and not rethrown.
            mcr.runMain( sMIMLNN_run_testSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    } 
    
    /**
     * Calls dispose method for the native part of all the MIMLNN objects
     * that have not already been disposed
     * <p>
     * Use extreme caution with this method.  This method is designed to
     * be called during final stages of an application when you are certain that
     * no further access to any of the MIMLNN methods will occur.  
     */
    public static void disposeAllInstances()
    {
        synchronized(MIMLNN.class) {
            // iterate over a copy, since dispose() removes the instance from the set
            for (Disposable instance : new HashSet<Disposable>(sInstances)){
                instance.dispose();
            }
            // Java monitors are reentrant, so each dispose() can take this lock again without
            // deadlock. If one dispose() throws, the loop stops, clear() is skipped and later
            // instances stay registered.
            sInstances.clear();
        }
    }

 
    /**
     * Provides the standard interface for calling the <code>MIMLNN_run_test</code> M-function.
     * Input arguments to standard interface methods may be passed as sub-class extensions
     * of the Object class, or as arrays of any supported Java type. Arguments
     * passed as Java types are converted to MATLAB arrays according to default 
     * conversion rules.
     * @param output list in which return data from the MATLAB call is placed.
     * @param rhs input arguments
     */
    public void MIMLNN_run_test(List output, List rhs) throws MWException
    { 
        // Results are written into output, so it must accept the values the call places there.
        fMCR.invoke(output, rhs, sMIMLNN_run_testSignature);
    } 


    /**
     * Enables the use of {@link MIMLNN#MIMLNN_run_test}
     * 
     * <p>
     * @see MIMLNN#MIMLNN_run_test
     */
    public void MIMLNN_run_test(Object[] output, Object[] rhs) throws MWException
    { 
        // Arrays.asList gives fixed-size views backed by the arrays, so results land directly in
        // the caller's output array.
        fMCR.invoke(Arrays.asList(output), Arrays.asList(rhs), sMIMLNN_run_testSignature);
    } 

    /**
     * Enables the use of {@link MIMLNN#MIMLNN_run_test}
     * Input arguments to standard interface methods may be passed as sub-class extensions
     * of the Object class, or as arrays of any supported Java type. Arguments 
     * passed as Java types are converted to MATLAB arrays according to default 
     * conversion rules.
     * <p>
     * @param nargout Number of outputs to return.
     * @param rhs input arguments
     * @return Array of length nargout containing the function outputs. Outputs are
     * returned as sub-class extensions of the Object class.
     * @see MIMLNN#MIMLNN_run_test
     */
    public Object[] MIMLNN_run_test(int nargout, Object... rhs) throws MWException
    { 
        // Length nargout fixes how many outputs are requested. A negative nargout throws
        // NegativeArraySizeException before any call, and 0 gives an empty array.
        Object[] output = new Object[nargout];
        // Unlike the Object[] overload, rhs passes through getRhsCompat with this signature before
        // the call.
        fMCR.invoke(Arrays.asList(output), 
                    MWMCR.getRhsCompat(rhs, sMIMLNN_run_testSignature), 
                    sMIMLNN_run_testSignature);
        return output;
     } 

 
    /**
     * Provides the standard interface for calling the <code>MIMLNN_run_train</code> M-function.
     * Input arguments to standard interface methods may be passed as sub-class extensions
     * of the Object class, or as arrays of any supported Java type. Arguments
     * passed as Java types are converted to MATLAB arrays according to default 
     * conversion rules.
     * @param output list in which return data from the MATLAB call is placed.
     * @param rhs input arguments
     */
    public void MIMLNN_run_train(List output, List rhs) throws MWException
    { 
        // Same contract as the List form of run_test, but run_train accepts up to 5 inputs instead
        // of 4.
        fMCR.invoke(output, rhs, sMIMLNN_run_trainSignature);
    } 


    /**
     * Enables the use of {@link MIMLNN#MIMLNN_run_train}
     * 
     * <p>
     * @see MIMLNN#MIMLNN_run_train
     */
    public void MIMLNN_run_train(Object[] output, Object[] rhs) throws MWException
    { 
        // Results are written into the caller's output array through the fixed-size asList view.
        fMCR.invoke(Arrays.asList(output), Arrays.asList(rhs), sMIMLNN_run_trainSignature);
    } 

    /**
     * Enables the use of {@link MIMLNN#MIMLNN_run_train}
     * Input arguments to standard interface methods may be passed as sub-class extensions
     * of the Object class, or as arrays of any supported Java type. Arguments 
     * passed as Java types are converted to MATLAB arrays according to default 
     * conversion rules.
     * <p>
     * @param nargout Number of outputs to return.
     * @param rhs input arguments
     * @return Array of length nargout containing the function outputs. Outputs are
     * returned as sub-class extensions of the Object class.
     * @see MIMLNN#MIMLNN_run_train
     */
    public Object[] MIMLNN_run_train(int nargout, Object... rhs) throws MWException
    { 
        // For example, nargout 2 returns an array of length 2, the most this signature allows.
        Object[] output = new Object[nargout];
        fMCR.invoke(Arrays.asList(output), 
                    MWMCR.getRhsCompat(rhs, sMIMLNN_run_trainSignature), 
                    sMIMLNN_run_trainSignature);
        return output;
     } 

}
