/*
 * Declares the remote-callable form of the MIMLNN component as a Poolable interface.
 */
package telletia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

public interface MIMLNNRemote extends Poolable 
{
  public void dispose() throws java.rmi.RemoteException;
    /**
     * Returns an array holding nArgsOut outputs; failures surface as RemoteException.
     */
    public Object[] MIMLNN_run_test(int nArgsOut, Object... rhs) throws java.rmi.RemoteException;
    public Object[] MIMLNN_run_train(int nArgsOut, Object... rhs) throws java.rmi.RemoteException;
}
