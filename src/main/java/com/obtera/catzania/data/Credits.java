/*
 * Static credits text: a list of role titles and, for each role, the names shown under it.
 */
package com.obtera.catzania.data;

public class Credits {
    public final static String roles[] = {
        "GAME PRODUCER", "GAME PROGRAMMER", "GAME DESIGNER", "LEAD GRAPHIC ARTIST", "GRAPHIC ARTIST", "AUDIO PRODUCER", "SPECIAL THANKS"
    };

    /**
     * Rows pair with roles by index, seven of each, and the row lengths vary, from two entries in
     * the third row to fifteen in the last. Adding or removing a role means changing both arrays
     * together.
     */
    public final static String creditNames[][] = {
        {"Adrian Mahesa Putra"},
        {"Dimas Arya Nugraha"},
        {"Adrian Mahesa Putra", "Dimas Arya Nugraha"},
        {"Lina Tan"},
        {"Maya Lestari"},
        {"Budi Prasetya"},
        {
            "AndEngine", "Box2d", "Sample Studio Co.", "Rudi", "Citra Amelia",
            "Yosua Halim", "Agus Wirawan", "Eko Saputra", "Fajar Ramadhan", 
            "Gilang Permana", "Hadi Kusuma", "Irfan Hakim", "Joni Wijaya",
            "Teguh Santoso", "Yudha Pratama"
        },
    };
}
