/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder;

/** Something that holds a runtime to be freed. */
public interface Disposable
{
    void dispose();
}
