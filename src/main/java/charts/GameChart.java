/*
 * Holds a list of HowPlay records, given at construction or replaced by
 * HowPlay.GetAllGroupByUser().
 */
package charts;

import java.util.List;

import models.HowPlay;

public class GameChart {
    public GameChart(List<HowPlay> items)
    {
        this.items = items;
    }

    public void getGropByUsers()
    {
        items = HowPlay.GetAllGroupByUser();
    }

    private List<HowPlay> items;
}
