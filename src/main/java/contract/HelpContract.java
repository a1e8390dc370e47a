/*
 * Callers check isSuccess, meaning code 200, before reading the Version from getData; the same
 * type code goes to ApiService.checkVersion.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.Version;

import io.reactivex.Observable;

/**
 * Help model: the latest app version for a platform code.
 */
public interface HelpContract {

    Observable<Result<Version>> checkVersion(int type);
}
