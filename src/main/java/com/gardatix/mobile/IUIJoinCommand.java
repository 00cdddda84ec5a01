package com.gardatix.mobile;

/**
 * Interface used to represent a IUICommand interface with additional join information.
 *
 */
public interface IUIJoinCommand extends IUICommand {

	/**
	 * Gets the join id associated with the command.
	 * @return
	 */
	int getId();

	/**
	 * Sets the join id associated with the command.
	 * @param id
	 */
	void setId(int id);

	/**
	 * Gets the type of join signal.
	 * @return The type of join.
	 */
	int getType();

	/**
	 * Sets the type of join signal.
	 * @param type
	 */
	void setType(int type);

	/**
	 * Gets the value for the join command.
	 * @return Gets the string representation of the value for the join
	 */
	String getValue();

	/**
	 * set the value for the Join command.
	 * @param value String representation of the value for the join.
	 */
	void setValue(String value);

	/**
	 * Gets the value, but as a boolean.
	 * @return The boolean representation of the value for the join.
	 */
	Boolean getValueAsBoolean();

	/**
	 * Gets the value, but as a int.
	 * @return The index/integer representation of the value for the join.
	 */
	Integer getValueAsInt();
}
