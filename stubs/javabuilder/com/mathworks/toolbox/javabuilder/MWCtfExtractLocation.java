/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that a component's archive is extracted into. */
public class MWCtfExtractLocation
{
    /** A folder for the component under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public File getDirectory(String componentId)
    {
        return fPath == null ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(fPath);
    }
}
