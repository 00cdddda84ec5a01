package com.gardatix.mobile.core3.fre.functions;

public interface IReservedJoin {
    /**
     * Values getType returns for analog, digital and serial joins.
     */
    final static int TYPE_ANALOG = 0;
    final static int TYPE_DIGITAL = 1;
    final static int TYPE_SERIAL = 2;

    /**
     * The unique ID of the reserved join.
     *
     * @return an integer id.
     */
    int getJoinId();

    /**
     * The subslot ID of the input/output
     *
     * @return a long id.
     */
    long getSubSlotId();

    /**
     * The type of input/output.
     *
     * @return an integer that represents the type.
     */
    int getType();

    /**
     * The last digital value
     *
     * @return a boolean value.
     */
    Boolean getDigitalValue();

    /**
     * The last analog value
     *
     * @return an integer value.
     */
    Integer getAnalogValue();

    /**
     * The last serial value
     *
     * @return a string value.
     */
    String getSerialValue();

    /**
     * The last digital value in a star of message
     *
     * @return a boolean value.
     */
    Boolean getStarOfMessage();

    /**
     * The last digital value in an end of message
     *
     * @return a boolean value.
     */
    Boolean getEndOfMessage();
}
