package com.obtera.catzania.achievement;

/**
 * Base type for achievements. Subclasses set description in their constructors and decide
 * completion; earned starts false.
 */
public abstract class Achievement {
    protected String description;
    protected boolean earned;

    public abstract boolean isCompleted();

    /**
     * @param pEarned whether the achievement is earned
     */
    public void setEarned(boolean pEarned) {
        earned = pEarned;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return whether the achievement is earned
     */
    public boolean isEarned() {
        return earned;
    }
}
