/*
 * Serves each data request by reading a worker-type ordinal from the intent and handing the intent
 * to the request class chosen for that type. Each WorkerType constant currently has its own case,
 * and several types share a request class. The request class decides what is fetched, while the
 * choice between execute(...) and executeCached(...) is made here per type. Failures are answered
 * through the same intent: runtime exceptions through sendRuntimeFailure(intent), and any other
 * exception through sendFailure(intent), each after logging.
 */
package com.galvimex.andevian.data;

import android.content.Intent;
import android.util.Log;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andevian.data.request.AlbumRequest;
import com.galvimex.andevian.data.request.AlertAddCheckRequest;
import com.galvimex.andevian.data.request.AlertAddRequest;
import com.galvimex.andevian.data.request.AlertDeleteRequest;
import com.galvimex.andevian.data.request.AlertUnregisterCheckRequest;
import com.galvimex.andevian.data.request.CalendarReversedRequest;
import com.galvimex.andevian.data.request.CalendarUnfinishedRequest;
import com.galvimex.andevian.data.request.CompetitionListRequest;
import com.galvimex.andevian.data.request.LineupRequest;
import com.galvimex.andevian.data.request.MatchStatsRequest;
import com.galvimex.andevian.data.request.NewsPageRequest;
import com.galvimex.andevian.data.request.NewsRequest;
import com.galvimex.andevian.data.request.PlayerByPositionRequest;
import com.galvimex.andevian.data.request.PrevNextMatchRequest;
import com.galvimex.andevian.data.request.RankingRequest;
import com.galvimex.andevian.data.request.ResultsRequest;
import com.galvimex.andevian.data.request.SeasonRanksRequest;
import com.galvimex.twitternetcolib.request.CreateFavoriteRequest;
import com.galvimex.twitternetcolib.request.DestroyFavoriteRequest;
import com.galvimex.twitternetcolib.request.RetweetRequest;
import com.galvimex.twitternetcolib.request.UpdateStatusRequest;
import com.galvimex.twitternetcolib.request.UserTimelineRequest;
import com.galvimex.twitternetcolib.request.VerifyCredentialsRequest;
import com.galvimex.ytlib.data.worker.VideosListWorker;

public class DataService extends WorkerService {

    /**
     * Tag for every log line written here; it is derived from the class name, so it follows a
     * rename.
     */
    private static final String LOG_TAG = DataService.class.getSimpleName();

    @Override
    protected final void onHandleIntent(Intent intent) {
        // The ordinal must index WorkerType.values(). This lookup runs before the try, so a
        // missing extra, which falls back to -1, or any out-of-range value throws
        // ArrayIndexOutOfBoundsException here instead of reaching the failure handlers below.
        final int workerTypeOrdinal = intent.getIntExtra("com.foxykeep.datadroid.extras.workerType", -1);
        // The sender and this service must use the same constant order, because the ordinal alone
        // identifies the type.
        WorkerType workerType = WorkerType.values()[workerTypeOrdinal];

        // Every request construction and execution sits inside this try. An exception thrown by a
        // request class is therefore turned into a failure reply for the same intent rather than
        // escaping the service.
        try {
            switch (workerType) {

                case GET_MATCH_STATS: {
                    executeCached(intent, new MatchStatsRequest(this));
                    break;
                }

                case GET_STANDINGS: {
                    executeCached(intent, new SeasonRanksRequest(this));
                    break;
                }

                case GET_LINEUP: {
                    executeCached(intent, new LineupRequest(this));
                    break;
                }

                // GET_NEWS, GET_HOME_NEWS and GET_HOME_PAGER_NEWS all run NewsRequest through
                // executeCached(...); they differ only in the worker type carried by the intent.
                case GET_NEWS: {
                    executeCached(intent, new NewsRequest(this));
                    break;
                }

                // The plain calendar runs CalendarReversedRequest, while GET_ALERT_CALENDAR below
                // runs CalendarUnfinishedRequest.
                case GET_CALENDAR: {
                    executeCached(intent, new CalendarReversedRequest(this));
                    break;
                }

                case GET_HOME_NEWS: {
                    executeCached(intent, new NewsRequest(this));
                    break;
                }

                case GET_HOME_PAGER_NEWS: {
                    executeCached(intent, new NewsRequest(this));
                    break;
                }

                case GET_FIL_ACTUS: {
                    executeCached(intent, new NewsPageRequest(this));
                    break;
                }

                case GET_PREV_NEXT_MATCH: {
                    executeCached(intent, new PrevNextMatchRequest(this));
                    break;
                }

                // The alert calendar and the four alert register/unregister types go through
                // execute(...) instead of executeCached(...), unlike every other type.
                case GET_ALERT_CALENDAR: {
                    execute(intent, new CalendarUnfinishedRequest(this));
                    break;
                }

                case GET_RANKING: {
                    executeCached(intent, new RankingRequest(this));
                    break;
                }

                case GET_RESULTS: {
                    executeCached(intent, new ResultsRequest(this));
                    break;
                }

                case REGISTER_ALERT: {
                    execute(intent, new AlertAddRequest(this));
                    break;
                }

                case REGISTER_ALERT_ALL: {
                    execute(intent, new AlertAddCheckRequest(this));
                    break;
                }

                case UNREGISTER_ALERT: {
                    execute(intent, new AlertDeleteRequest(this));
                    break;
                }

                case UNREGISTER_ALERT_ALL: {
                    execute(intent, new AlertUnregisterCheckRequest(this));
                    break;
                }

                // VERIFY_TWITTER_CREDS and the tweet types below take their request classes from a
                // separate Twitter library, but are dispatched the same way as the local requests.
                case VERIFY_TWITTER_CREDS: {
                    executeCached(intent, new VerifyCredentialsRequest(this));
                    break;
                }

                // The videos list is the only case that passes a class from the ytlib package
                // rather than one from the request packages.
                case GET_VIDEOS_LIST: {
                    executeCached(intent, new VideosListWorker(this));
                    break;
                }

                case GET_PHOTOS_LIST: {
                    executeCached(intent, new AlbumRequest(this));
                    break;
                }

                case GET_PLAYERS_LIST: {
                    executeCached(intent, new PlayerByPositionRequest(this));
                    break;
                }

                case GET_TWEETS: {
                    executeCached(intent, new UserTimelineRequest(this));
                    break;
                }
                case SEND_TWEET: {
                    executeCached(intent, new UpdateStatusRequest(this));
                    break;
                }
                case RETWEET_TWEET: {
                    executeCached(intent, new RetweetRequest(this));
                    break;
                }
                case STAR_TWEET: {
                    executeCached(intent, new CreateFavoriteRequest(this));
                    break;
                }
                case UNSTAR_TWEET: {
                    executeCached(intent, new DestroyFavoriteRequest(this));
                    break;
                }
                case GET_COMPETITIONS: {
                    executeCached(intent, new CompetitionListRequest(this));
                    break;
                }

                // Only reached by a constant that has no case above; the request is answered
                // through sendFailure(intent) after logging.
                default: {
                    Log.e(LOG_TAG, "This worker type is not implemented");
                    sendFailure(intent);
                }
            }
        } catch (RuntimeException e) {
            // RuntimeException must be caught before Exception. As its subclass, it would
            // otherwise fall into the broader handler, and javac rejects the reversed order as
            // unreachable.
            Log.e(LOG_TAG, "RuntimeException", e);
            sendRuntimeFailure(intent);
        } catch (Exception e) {
            // Checked exceptions end up here and get the general failure reply, the same one used
            // for an unhandled type.
            Log.e(LOG_TAG, "Error", e);
            sendFailure(intent);
        }
    }
}
