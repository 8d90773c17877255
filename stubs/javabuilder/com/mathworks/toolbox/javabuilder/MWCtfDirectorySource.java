/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The archive as a file in a folder. */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fDirectory;

    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    @Override
    public InputStream open(String fileName) throws IOException
    {
        return new FileInputStream(new File(fDirectory, fileName));
    }
}
