/*
 * Plain data holder pairing a float x and y with a State and a CellType; the no-argument
 * constructor leaves 0, 0, OLD and EMPTY.
 */
package com.quametor.bombthats;

public class Cell {
    public enum State {
        OLD , NEW
    }

    public enum CellType {
        EMPTY, BOMB , BOMBRED, BOMBPOISON, BUBBLES, SNOW
    }

    public Cell(){};
    public Cell(State pState, CellType pCellType, float pX, float pY){
        this.x = pX;
        this.y = pY;
        this.state = pState;
        this.cellType = pCellType;
    }
    float x = 0;
    float y = 0;

    public State state = State.OLD;
    public CellType cellType = CellType.EMPTY;

}
