/*
 * BaseResp subclass whose getType returns the mutable type field and whose checkArgs returns false
 * for every instance.
 */
package app.model.response;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.Serializable;

public class TypedBaseResp extends BaseResp implements Serializable {
    public int type;

    @Override // com.tencent.mm.opensdk.modelbase.BaseResp
    public boolean checkArgs() {
        return false;
    }

    @Override // com.tencent.mm.opensdk.modelbase.BaseResp
    public int getType() {
        return this.type;
    }
}
