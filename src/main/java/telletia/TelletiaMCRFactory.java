/*
 * Builds MCR instances for the telletia component, filling in the default CTF source whenever the
 * caller's options lack one.
 */
package telletia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.io.Serializable;

public class TelletiaMCRFactory implements Serializable
{
    
    /**
     * The private constructor leaves the static factory methods as the only entry points.
     */
    private TelletiaMCRFactory() {}

    private static final String sComponentId = "telletia_26f44a2a-59cf-4b4d-b169-19eded5d5c02";
    private static final String sComponentName = "telletia";
    /**
     * By default the CTF is extracted to the cache and loaded through this class's class loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
            new Object[]{
                 MWCtfExtractLocation.EXTRACT_TO_CACHE,
                 new MWCtfClassLoaderSource(TelletiaMCRFactory.class)});

    /**
     * Creates a single instance of this component with the user customizations
     * provided
     * @throws MWException
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException 
    {
        // When the CTF source is missing, the default is set on a new copy of the options, so the
        // caller's object is never modified.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, TelletiaMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,10,0}
        );
    }

    /**
     * Creates a single instance of this component
     * @throws MWException
     */
    public static MWMCR newInstance() throws MWException 
    {
        // The default options already carry a CTF source, so the null check in the other overload
        // passes them through unchanged.
        return newInstance(sDefaultComponentOptions);
    }
}
