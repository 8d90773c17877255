/* Stand-in for the MATLAB Runtime's javabuilder (not MathWorks' code): see README.md. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** Marks a component interface whose proxies the javabuilder host makes for RMI. */
public interface Poolable extends Remote
{
}
