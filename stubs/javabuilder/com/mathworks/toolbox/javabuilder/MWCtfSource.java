/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's archive (&lt;name&gt;.ctf) is read from. */
public abstract class MWCtfSource
{
    public abstract InputStream open(String fileName) throws IOException;
}
