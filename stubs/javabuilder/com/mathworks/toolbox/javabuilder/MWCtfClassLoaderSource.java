/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** The archive as a resource beside a class. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    @Override
    public InputStream open(String fileName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(fileName);
        if (in == null) {
            throw new FileNotFoundException(fileName + " beside " + fClass.getName());
        }
        return in;
    }
}
