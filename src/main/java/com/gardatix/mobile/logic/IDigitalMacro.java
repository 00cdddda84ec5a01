package com.gardatix.mobile.logic;

/**
 * A macro is an object that has an ID and outputs other joins based on
 * an input value on it's specievd join Id.
 *
 */
public interface IDigitalMacro extends IJoinBusHolder, IDigitalInputProcessor
{
    /**
     * @param id the id of the join that acts as input.
     */
    public void setDigitalInputJoinId(int id);

    /**
     * Joins can be in one of 2 states 0 for false or 1 for true.
     * The falling and rising join lists determine what joins are published
     * if a join goes from 0 to 1 or 1 to 0. 
     * 
     * @param joinBusPublishable the object to publish on that transition.
     */
    void addOnFallingJoin(IJoinBusPublishable joinBusPublishable);
    /**
     * Publishes on the false-to-true transition. addOnFallingJoin's list is used for
     * true-to-false. One object may be in both lists.
     */
    void addOnRisingJoin(IJoinBusPublishable joinBusPublishable);
}
