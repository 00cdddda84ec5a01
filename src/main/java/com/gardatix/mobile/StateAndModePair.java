/*
 * Pairs an int state with an int mode and compares pairs by value, so that equal pairs have the
 * same hash.
 */
package com.gardatix.mobile;

public class StateAndModePair {

	private int state;
	private int mode;

	public StateAndModePair(int state, int mode) {
		this.state = state;
		this.mode = mode;
	}

	int getState() {
		return this.state;
	}

	void setState(int state) {
		this.state = state;
	}

	int getMode() {
		return this.mode;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Example: state 2 and mode 3 give 31 * (31 * 1 + 3) + 2 = 1056. Changing either field through
	 * the setters changes the hash, so a pair should not change while it is a key in a hash table.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + this.mode;
		result = PRIME * result + this.state;
		return result;
	}

	/**
	 * Equal only to another object of exactly this class with the same mode and state; instances
	 * of a subclass never compare equal.
	 */
	public boolean equals(Object obj) {
		boolean result = true;
		if (this == obj)
			result = true;
		else if (obj == null)
			result = false;
		else if (getClass() != obj.getClass())
			result = false;
		else {

		final StateAndModePair other = (StateAndModePair) obj;
		if (this.mode != other.mode)
			result = false;
		else if (this.state != other.state)
			result = false;
		}
		return result;
	}
}
