/*
 * Abstract byte link to a peripheral: callers write bytes out, open and close it with a
 * SuccessStatus result, and register one IoTDataInOutCallback that receives incoming bytes. An
 * IoTDataInOutHelper can also be attached; it takes raw data through processDataIn and
 * processDataOut and reports back through its IoTDataInOutHelperCallback.
 */
package rogo.iot.module.platform;

import rogo.iot.module.platform.callback.SuccessStatus;

/**
 * Connection to a peripheral that writes data out and reports incoming data
 * through an IoTDataInOutCallback
 */
public abstract class IoTDataInOutHandler {

    /**
     * Write out data to connected peripheral
     * @param data data out
     */
    public abstract void write(byte[] data);

    public abstract void write(byte[] data, long delayMs);

    public abstract void connect(SuccessStatus statusCallback);

    public abstract void disconnect(SuccessStatus statusCallback);

    public abstract void setDataInOutHelper(IoTDataInOutHelper dataOutHandle);

    public abstract void setDataInOutCallback(IoTDataInOutCallback callback);

    public abstract static class IoTDataInOutHelper{

        /**
         * Null until setHelperCallback is called, so subclasses reading it may find null.
         */
        protected  IoTDataInOutHelperCallback helperCallback;

        public abstract void processDataIn(byte[] dataIn);

        public abstract void processDataOut(byte[] dataOut);

        public void setHelperCallback(IoTDataInOutHelperCallback helperCallback) {
            this.helperCallback = helperCallback;
        }
    }

     public interface IoTDataInOutHelperCallback {
        void onDataInProccessed(byte[] dataIn);
        void onDataOutProccessed(byte[] dataOut);
    }


     public interface IoTDataInOutCallback{
        void onData(byte[] data);
    }

}
