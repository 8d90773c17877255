/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

/** A failure of the runtime or of an M-function. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
