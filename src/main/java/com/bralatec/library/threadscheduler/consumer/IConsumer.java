package com.bralatec.library.threadscheduler.consumer;

/**
 * define the consumer interface
 */
public interface IConsumer {

    /** while is pausing ,status is PAUSED;
     *  while is playing ,status is START
     */
    interface Status{
        /**
         * Values are CREATE 1, PAUSED 2, START 3, DESTROYED 4.
         */
        int PAUSED=2;
        int DESTROYED=4;
        int START=3;
        int CREATE=1;
    }

    /**
     * start the consumer
     */
    void start();

    /**
     * pause the consumer
     * @param pauseTimeoutMilli the timeout of the pause, 0 means no timeout
     */
    void pause(long pauseTimeoutMilli);

    /**
     *  destroy the consumer
     */
    void destroy();

    /**
     * get the consumer's type
     */
    int getType();

    /**
     * get the consumer's name
     */
    String getName();

    /**
     * set the consumer's type
     * @param type
     */
    void setType(int type);

    /**
     * get consumer's status
     * the return  status is one of IConsumer.Status
     */
    int getStatus();

}
