package com.obtera.catzania.achievement;

/**
 * Base type for achievements. Subclasses set description in their constructors and decide
 * completion; hidden starts false.
 */
public abstract class Achievement {
    protected String description;
    protected boolean hidden;

    public abstract boolean isCompleted();

    /**
     * @param pHidden the hidden to set
     */
    public void setHidden(boolean pHidden) {
        hidden = pHidden;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the hidden
     */
    public boolean isHidden() {
        return hidden;
    }
}
