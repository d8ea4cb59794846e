/*
 * Menu screen whose three images each open SucursalBodegaActivity with a "tipo" of "IN", "EG" or
 * "TE" and "showBodega" set to true.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrovia.geosystem.Utils.Utils;

public class TransaccionActivity extends AppCompatActivity {

    @BindView(R.id.iv_transferencia)
    ImageView ivTransferencia;
    @BindView(R.id.iv_ingreso)
    ImageView ivIngreso;
    @BindView(R.id.iv_egreso)
    ImageView ivEgreso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaccion);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_ingreso, R.id.iv_egreso, R.id.iv_transferencia})
    public void onClick(View view) {
        Utils.preventTwoClick(view);
        Intent intent = new Intent(getApplicationContext(), SucursalBodegaActivity.class);
        // Each tipo here matches a case in SucursalBodegaActivity's switches. showBodega is true
        // so the warehouse spinner is shown and Aceptar's outer check can pass. An id not listed
        // here starts nothing.
        switch (view.getId()) {
            case R.id.iv_ingreso:
                intent.putExtra("tipo", "IN");
                intent.putExtra("showBodega", true);
                startActivity(intent);
                break;
            case R.id.iv_egreso:
                intent.putExtra("tipo", "EG");
                intent.putExtra("showBodega", true);
                startActivity(intent);
                break;
            case R.id.iv_transferencia:
                intent.putExtra("tipo", "TE");
                intent.putExtra("showBodega", true);
                startActivity(intent);
                break;
        }
    }
}
