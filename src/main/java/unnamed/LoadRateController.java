/*
 * Turns two threshold strings into classification lists, one for page rates and one for video
 * rates. attach binds each string to a preference named from the name with a P or V prefix. It
 * also registers a listener, so applyScale parses and checks both lists again and multiplies the
 * video thresholds by the scale. selectRate maps a measured rate to a result level, and it uses
 * only the video thresholds.
 */
package unnamed;

public final class LoadRateController
{
    private final String name;
    private final double scale;
    private final StringSetting pageRates;
    private final StringSetting videoRates;
    private final DoubleList pageRateList;
    private final DoubleList videoRateList;
    private StringPref pageTimer;
    private StringPref videoTimer;

    public LoadRateController(String name, double scale, boolean fastType)
    {
        pageRates = new StringSetting();
        videoRates = new StringSetting();
        pageRateList = new DoubleList();
        videoRateList = new DoubleList();
        this.name = name;
        this.scale = scale;
        // Default page thresholds, six entries from 0 to 100. The checks in applyScale require
        // exactly this shape.
        pageRates.parse("0|5|30|70|95|100");
        if(fastType)
        {
            videoRates.parse("5000|200|50|30|15|0");
        } else
        {
            videoRates.parse("0|1000|3000|10000|25000|60000");
        }
    }

    public static ResultViewModel pickRate(ManagedTask worker, double rate, TestSettings sourcePage)
    {
        return worker.createRequest(sourcePage).selectRate(rate);
    }

    public static ResultViewModel pickRateFor(TestType worker, double rate, TestSettings resultProvider)
    {
        return pickRate(TestController.getInstance().getTest(worker), rate, resultProvider);
    }

    /**
     * Clears the list and fills it from the "|"-separated numbers. If a number does not parse, it
     * logs the error and returns false, and the list may be left partly filled.
     */
    private boolean parseRates(DoubleList results, StringSetting val)
    {
        try
        {
            StringTuple rates = StringUtils.split(val.text, "|");
            results.clear(true);
            results.ensureCapacity(rates.size());
            for(int i = 0; i < rates.size(); i++)
            {
                results.add(Double.parseDouble((String)rates.get(i)));
            }

            return true;
        }
        catch(Throwable t)
        {
            Logger2.error("Rate", "Invalid rate string: %s!", new Object[] {
                    val
            });
        }
        return false;
    }

    /**
     * The order of the first two thresholds sets the direction of the search. Rising lists return
     * the first level whose threshold exceeds the rate, and falling lists return the first level
     * whose threshold is below it. For example, with "0|1000|3000|..." a rate of 2000 gives level
     * 2. With "5000|200|50|..." a rate of 100 also gives level 2. No match gives best, and a zero
     * or NaN rate gives unsucc.
     */
    public ResultViewModel selectRate(double rate)
    {
        assert videoRateList.size() == ResultViewModel.getAll().size();
        if(rate == 0.0D || Double.isNaN(rate))
        {
            return ResultViewModel.unsucc;
        }
        double val = videoRateList.getChecked(1) - videoRateList.getChecked(0);
        if(val > 0.0D)
        {
            for(int i = 1; i < videoRateList.size(); i++)
            {
                if(rate < videoRateList.getChecked(i))
                {
                    return (ResultViewModel)ResultViewModel.getAll().get(i);
                }
            }

        } else
        {
            for(int i = 1; i < videoRateList.size(); i++)
            {
                if(rate > videoRateList.getChecked(i))
                {
                    return (ResultViewModel)ResultViewModel.getAll().get(i);
                }
            }

        }
        return ResultViewModel.best;
    }

    public void applyScale()
    {
        boolean result = true;
        if(!parseRates(pageRateList, pageRates))
        {
            result = false;
        }
        if(!parseRates(videoRateList, videoRates))
        {
            result = false;
        }
        // If parsing fails, the two lists differ in size, or the page list is not six entries
        // running from 0 to 100, both preferences are put back through onInitialized and parsed
        // again. This path needs attach to have run first.
        if(!result || pageRateList.size() != videoRateList.size() || pageRateList.size() != 6 || pageRateList.getChecked(0) != 0.0D || pageRateList.getChecked(pageRateList.size() - 1) != 100D)
        {
            pageTimer.onInitialized();
            videoTimer.onInitialized();
            parseRates(pageRateList, pageRates);
            parseRates(videoRateList, videoRates);
        }
        // Scaling is applied to the freshly parsed values, so repeated config changes never
        // compound it.
        for(int i = 0; i < videoRateList.size(); i++)
        {
            videoRateList.set(i, videoRateList.getChecked(i) * scale);
        }

    }

    public void attach(PrefsConfig config)
    {
        pageTimer = StringPref.create(config, pageRates, "P" + name);
        videoTimer = StringPref.create(config, videoRates, "V" + name);
        config.addListener(new RateUpdateTask(this));
    }

    public DoubleList getPageRates()
    {
        return pageRateList;
    }

    public DoubleList getVideoRates()
    {
        return videoRateList;
    }

}
