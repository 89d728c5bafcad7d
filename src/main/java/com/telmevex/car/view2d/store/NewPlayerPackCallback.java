package com.telmevex.car.view2d.store;

import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;

class NewPlayerPackCallback extends PayResult
{
  final StoreBuyGold store;

  NewPlayerPackCallback(StoreBuyGold store)
  {
    this.store = store;
  }

  @Override
  public void onSuccess()
  {
    GameState.Data data = GameState.getData();
    data.newPlayerPackBought = true;
    data.gold += 1000000;
    data.secondPropCount += 3;
    data.fourthPropCount += 3;
    data.firstPropCount += 3;
    data.thirdPropCount += 3;
    this.store.getWindow().getDecorView().post(new PackPurchaseToastRunnable(this));
  }
}
