package com.gardatix.mobile;

import cern.colt.list.ObjectArrayList;

/**
 * Base interface for UI visual objects.
 *
 */
public interface IUIComponent extends IJoinValueChangeListener, IStyleable {

    /**
     * These share names with IConstants.TEXT_ALIGN_* but not values: top-left is 0 here and 6
     * there. A class that implements both interfaces cannot use a bare name, because the reference
     * is ambiguous and will not compile, so qualify it with the interface. Convert by name, never
     * by adding an offset: top-left and top-center differ by 6 but top-right (3 here, 8 there)
     * differs by 5.
     */
    int TEXT_ALIGN_TOP_LEFT = 0;
    int TEXT_ALIGN_TOP_CENTER = 1;
    /**
     * No constant here has the value 2. From top-right onward, value = 3*row + col + 1, e.g.
     * bottom-center = 3*2 + 1 + 1 = 8. Top-left and top-center break that pattern with 0 and 1.
     */
    int TEXT_ALIGN_TOP_RIGHT = 3;
    int TEXT_ALIGN_CENTER_LEFT = 4;
    int TEXT_ALIGN_CENTER_CENTER = 5;
    int TEXT_ALIGN_CENTER_RIGHT = 6;
    int TEXT_ALIGN_BOTTOM_LEFT = 7;
    int TEXT_ALIGN_BOTTOM_CENTER = 8;
    int TEXT_ALIGN_BOTTOM_RIGHT = 9;

    /**
     * Get the x position of the component.
     *
     * @return
     */
    int getXPosition();

    /**
     * Get whether the component is anchored on the bottom.
     *
     * @return
     */
    boolean isBottomAnchor();

    /**
     * Get whether the component has a fixed height.
     *
     * @return
     */
    boolean isFixedHeight();

    /**
     * Get whether the component has a fixed width.
     *
     * @return
     */
    boolean isFixedWidth();

    /**
     * Get whether the component has a fixed z order.
     *
     * @return
     */
    boolean isFixedZorder();

    /**
     * Get whether the component will handle touch events.
     *
     * @return
     */
    boolean isHandleTouchEvents();

    /**
     * Get whether the component is anchored on the left.
     *
     * @return
     */
    boolean isLeftAnchor();

    /**
     * Get whether the component is anchored on the right.
     *
     * @return
     */
    boolean isRightAnchor();

    /**
     * Get whether the component is anchored at the top.
     *
     * @return
     */
    boolean isTopAnchor();

    /**
     * Set the x position of the component.
     *
     * @param x
     */
    void setXPosition(int x);

    /**
     * Get the y position of the component.
     *
     * @return
     */
    int getYPosition();

    /**
     * Set the y position of the component.
     *
     * @param y
     */
    void setYPosition(int y);

    /**
     * Get the x size of the component.
     *
     * @return
     */
    int getXSize();

    /**
     * Set the x size of the component.
     *
     * @param xSize
     */
    void setXSize(int xSize);

    /**
     * Get the y size of the component.
     *
     * @return
     */
    int getYSize();

    /**
     * Set the y size of the component.
     *
     * @param ySize
     */
    void setYSize(int ySize);

    /**
     * Set the name of the component.
     *
     * @param name
     */
    void setName(String name);

    /**
     * Get the name of the component.
     *
     * @return
     */
    String getName();

    /**
     * Set the background color of the component.
     *
     * @param color
     */
    void setBackgroundColor(IColor color);

    /**
     * Get the background color of the component.
     *
     * @return
     */
    IColor getBackgroundColor();

    /**
     * Set the foreground color of the component.
     *
     * @param color
     */
    void setForegroundColor(IColor color);

    /**
     * Get the foreground color of the component.
     *
     * @return
     */
    IColor getForegroundColor();

    /**
     * Set whether the component is anchored at the bottom.
     *
     * @param bottomAnchor
     */
    void setBottomAnchor(boolean bottomAnchor);

    /**
     * Set whether the component has a fixed height.
     *
     * @param fixedHeight
     */
    void setFixedHeight(boolean fixedHeight);

    /**
     * Set whether the component has a fixed width.
     *
     * @param fixedWidth
     */
    void setFixedWidth(boolean fixedWidth);

    /**
     * Set whether the component has a fixed z order.
     *
     * @param fixedZorder
     */
    void setFixedZorder(boolean fixedZorder);

    /**
     * Set whether the component will handle touch events.
     *
     * @param handleTouchEvents
     */
    void setHandleTouchEvents(boolean handleTouchEvents);

    /**
     * Set whether the component is anchored on the left.
     *
     * @param leftAnchor
     */
    void setLeftAnchor(boolean leftAnchor);

    /**
     * Set whether the component is anchored on the right.
     *
     * @param rightAnchor
     */
    void setRightAnchor(boolean rightAnchor);

    /**
     * Set whether the component is anchored on the top.
     *
     * @param topAnchor
     */
    void setTopAnchor(boolean topAnchor);

    /**
     * Get the join value for a given join id, type and sub action.
     *
     * @param joinId The join id to get the value for.
     * @param type The type of join signal.
     * @param subAction The sub action for the analog signal.
     * @return The join value for the given arguments.
     */
    int getAnalogValueFor(int joinId, int type, int subAction);

    /**
     * Get the join value for a given join id, type and sub action.
     *
     * @param joinId The join id to get the value for.
     * @param type The type of join signal.
     * @param subAction The sub action for the analog signal.
     * @return Get the string value for the join id, type and sub action.
     */
    String getSerialValueFor(int joinId, int type, int subAction);

    /**
     * Add a join binding for the UIComponent.
     * @param binding
     */
    void addJoinBinding(IJoinBinding binding);

    /**
     * Add a join binding for the UIComponent
     * @param joinId
     * @param joinType
     * @param joinBinding
     */
    void addJoinBinding(int joinId, int joinType, IJoinBinding joinBinding);

    /**
     * Remove a join binding from the UIComponent.
     * @param joinBinding
     */
    void removeJoinBinding(IJoinBinding joinBinding);

    /**
     * Remove a join binding from the UIComponent
     * @param joinId
     * @param joinType
     * @param joinBinding
     */
    void removeJoinBinding(int joinId, int joinType, IJoinBinding joinBinding);

    /**
     * Add a command to the UIComponent.
     * @param command
     */
    void addCommand(IUICommand command);

    /**
     * Remove a command from the UIComponent.
     * @param command
     */
    void removeCommand(IUICommand command);

    /**
     * Get the command for this UIComponent.
     * @return The commands for this component.
     */
    ObjectArrayList getCommands();

    /**
     * Get the join binding based on the id.
     * @param joinId
     * @return List of join bindings.
     */
    ObjectArrayList getJoinBindings(int joinId, int joinType);

    /**
     * This no-argument form takes no join id or join type, unlike the overload above, which
     * selects by both. The result is a colt ObjectArrayList, whose elements are plain Objects, so
     * callers cast each element to the binding type they expect.
     */
    ObjectArrayList getJoinBindings();
}
